/*
 * Supplies the parameter table that DiagnosticTables.createProfile returns for engineType 2. All
 * data sits in the static rows array. Each getter copies one column into a fresh array in row
 * order, so index i means the same row in every result. Name columns pass through
 * DiagnosticTables.rot13, min and max are parsed to float, and the other columns come back as
 * stored.
 */
package com.weltatia.ftadvancedlite;

public class Fiat500Fire12Profile implements VehicleProfile {
    @Override
    public String getDescription() {
        return "Fiat 500 1.2 Fire\n8V (CAN)";
    }
    /**
     * Four rows of eleven cells, in the order the header comment lists. Getters read cells 0 to 9
     * by fixed index, so inserting a column would shift what every getter returns.
     */
    private static String[][] rows = {
	//long name, short name, PID, formula, min, max, units, CAN-line, comment, extra, CMD
    {"[FADV] Injector Pulse Width","Inj P.Wdt","-244a85","((N*701)+O)*5.557","0","40","zf","DA10F1","","","-22184f,1360569644"},
    {"[FADV] VVT Oil Temperature","VVT Temp","-23629a","((N*701)+O)-95","-40","140","°P","DA10F1","","","-2218f8,1177052241"},
    {"[FADV] Canister Charge","EVP Lvl","-27ac6f","((N*701)+O)*5.6","0","100","%","DA10F1","","","-2217ee,2128787723"},
    {"[FADV] Canister Duty Cycle","EVP Duty","-2860b1","((N*701)+O)*5.6","0","100","%","DA10F1","","","-2217c9,2128787723"}
                                        };


        
    public int getCount() {
        return rows.length;
    }

    @Override
    public float[] getMinValues() {
        float[] out = new float[getCount()];
        for(int i = 0; i < getCount(); i++) {
                    // Parsed again on every call, and a cell that is not a number throws
                    // NumberFormatException. Row 1 gives a min of -40.0 and a max of 140.0.
                    out[i] = Float.parseFloat(rows[i][4]);               
        }       
        return out;
    }

    @Override
    public float[] getMaxValues() {
        float[] out = new float[getCount()];
        for(int i = 0; i < getCount(); i++) {
                    out[i] = Float.parseFloat(rows[i][5]);               
        }       
        return out;
    }

    @Override
    public String[] getComments() {
        String[] out = new String[getCount()];
        for(int i = 0; i < getCount(); i++) {
        			// Every row here stores "", so each entry of the result is empty.
        			out[i] = rows[i][8];
        }       
        return out;
    }

    @Override
    public String[] getShortNames() {
        String[] out = new String[getCount()];
        for(int i = 0; i < getCount(); i++) {
        			// The stored short name is rotated before it is returned; rotating the result
        			// again gives back the stored cell.
        			out[i] = DiagnosticTables.rot13(rows[i][1]);
        }       
        return out;
    }


    @Override
    public String[] getLongNames() {
        String[] out = new String[getCount()];
        for(int i = 0; i < getCount(); i++) {
        			out[i] = DiagnosticTables.rot13(rows[i][0]);
        }       
        return out;
    }

    @Override
    public String[] getUnits() {
        String[] out = new String[getCount()];
        for(int i = 0; i < getCount(); i++) {
        			// Units are returned exactly as stored, with no rotation, unlike the two name
        			// columns.
        			out[i] = rows[i][6];
        }       
        return out;
    }

    @Override
    public String[] getPidIds() {
        String[] out = new String[getCount()];
        for(int i = 0; i < getCount(); i++) {
        			out[i] = rows[i][2];
        }       
        return out;
    }
    
    @Override
    public String[] getFormulas() {
        String[] out = new String[getCount()];
        for(int i = 0; i < getCount(); i++) {
        			out[i] = rows[i][3];
        }       
        return out;
    }

    @Override
    public String[] getExtras() {
        String[] out = new String[getCount()];
        for(int i = 0; i < getCount(); i++) {
        			out[i] = rows[i][9];
        }       
        return out;
    }

    @Override
    public String[] getRequestIds() {
        String[] out = new String[getCount()];
        for(int i = 0; i < getCount(); i++) {
        			// Reads cell 7, which the header labels CAN-line. Every row here holds
        			// "DA10F1", the same string as DiagnosticTables.pidCodes[3][0].
        			out[i] = rows[i][7];
        }       
        return out;
    }
}
