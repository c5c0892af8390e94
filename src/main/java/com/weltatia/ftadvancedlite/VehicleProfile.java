package com.weltatia.ftadvancedlite;

/**
 * One vehicle's PIDs, one array entry per row, in row order. The profiles name the same columns
 * in three ways; each default hands its column on to another of its names, so that a
 * call ends at the name that the profile overrides. Columns 8 and 9 are read as getNotes and
 * getExtras: getComments is column 8 in some profiles and column 9 in others.
 */
public interface VehicleProfile {
    default String getDescription() { return getVehicleName(); }
    default String getVehicleName() { return getName(); }
    default String getName() { return getDescription(); }

    default String[] getLongNames() { return getDisplayNames(); }
    default String[] getDisplayNames() { return getLongNames(); }

    default String[] getShortNames() { return getShortLabels(); }
    default String[] getShortLabels() { return getShortNames(); }

    default String[] getPidIds() { return getPids(); }
    default String[] getPids() { return getRequestCodes(); }
    default String[] getRequestCodes() { return getPidIds(); }

    String[] getFormulas();
    float[] getMinValues();
    float[] getMaxValues();

    default String[] getUnits() { return getUnitSymbols(); }
    default String[] getUnitSymbols() { return getUnits(); }

    default String[] getRequestIds() { return getRequestHeaders(); }
    default String[] getRequestHeaders() { return getEcuAddresses(); }
    default String[] getEcuAddresses() { return getRequestIds(); }

    /** Column 8. */
    default String[] getNotes() { return getComments(); }
    default String[] getComments() { return getNotes(); }

    /** Column 9. */
    default String[] getExtras() { return getSecondaryNotes(); }
    default String[] getSecondaryNotes() { return getComments(); }
}
