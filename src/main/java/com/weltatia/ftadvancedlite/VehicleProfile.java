/*
 * The plug-in's service reads these columns and passes them to Torque; the tests compare each one
 * with what sendPidData received, and the example prints them by the same index.
 */
package com.weltatia.ftadvancedlite;

/**
 * One vehicle's PIDs, one array entry per row, in row order: the arguments of Torque's
 * sendPidData.
 */
public interface VehicleProfile {
    String getDescription();
    String[] getLongNames();
    String[] getShortNames();
    String[] getPidIds();
    String[] getFormulas();
    float[] getMinValues();
    float[] getMaxValues();
    String[] getUnits();
    String[] getRequestIds();
    String[] getComments();
    String[] getExtras();
}
