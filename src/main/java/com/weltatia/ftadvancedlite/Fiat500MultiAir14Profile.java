/*
 * Supplies the parameter table that DiagnosticTables.createProfile returns for engineType 1. The
 * four static rows match FiatGiulietta14Profile's table cell for cell, so a change to a parameter
 * that both should share must be made in both files. Each getter turns one column into a new array
 * in row order, rotating the name columns and parsing the limits to float.
 */
package com.weltatia.ftadvancedlite;

public class Fiat500MultiAir14Profile implements VehicleProfile {
    @Override
    public String getDescription() {
        return "Fiat 500 1.4 MultiAir\n16V (CAN)";
    }
    
    /**
     * Cell order follows the header comment. Cells 4 and 5 must hold numbers, because the min and
     * max getters parse them.
     */
    private static String[][] rows = {
							//long name, short name, PID, formula, min, max, units, CAN-line, comment, extra, CMD
            {"[FADV] Injector Pulse Width","Inj P.Wdt","-244a85","((N*701)+O)*5.557","0","40","zf","DA10F1","","","-22184f,1360569644"},
            {"[FADV] VVT Oil Temperature","VVT Temp","-2362d9","(((N*701)+O)*5.5170)-95","-40","140","°P","DA10F1","","","-221937,-772017792"},
            {"[FADV] Canister Charge","EVP Lvl","-27ac6f","((N*701)+O)*5.5523670","0","100","%","DA10F1","","","-2217ee,477870627"},
            {"[FADV] Canister Duty Cycle","EVP Duty","-2860b1","((N*701)+O)*5.6","0","100","%","DA10F1","","","-2217c9,2128787723"}
                                        };

        
    /**
     * Every getter uses this count both as the array size and as the loop bound. An empty rows
     * array would make each getter return a zero-length array.
     */
    public int getCount() {
        return rows.length;
    }

    @Override
    public float[] getMinValues() {
        float[] out = new float[getCount()];
        for(int i = 0; i < getCount(); i++) {
                    out[i] = Float.parseFloat(rows[i][4]);               
        }       
        return out;
    }

    @Override
    public float[] getMaxValues() {
        float[] out = new float[getCount()];
        for(int i = 0; i < getCount(); i++) {
                    // Row 0 yields 40.0 here, and row 1 yields 140.0.
                    out[i] = Float.parseFloat(rows[i][5]);               
        }       
        return out;
    }

    @Override
    public String[] getComments() {
        String[] out = new String[getCount()];
        for(int i = 0; i < getCount(); i++) {
        			out[i] = rows[i][8];
        }       
        return out;
    }

    @Override
    public String[] getShortNames() {
        String[] out = new String[getCount()];
        for(int i = 0; i < getCount(); i++) {
        			// Only columns 0 and 1 go through DiagnosticTables.rot13. Characters other
        			// than letters and digits, such as brackets or dots, pass through unchanged.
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
        			out[i] = rows[i][6];
        }       
        return out;
    }

    @Override
    public String[] getPidIds() {
        String[] out = new String[getCount()];
        for(int i = 0; i < getCount(); i++) {
        			// PID strings are returned without any conversion, in the same order as the
        			// names.
        			out[i] = rows[i][2];
        }       
        return out;
    }
    
    @Override
    public String[] getFormulas() {
        String[] out = new String[getCount()];
        for(int i = 0; i < getCount(); i++) {
        			// Formulas come back as unevaluated text, so a row's formula pairs with its
        			// PID by index alone.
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
        			// Column 7 is "DA10F1" in all four rows.
        			out[i] = rows[i][7];
        }       
        return out;
    }
}
