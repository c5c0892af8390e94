/*
 * Supplies the parameter table that DiagnosticTables.createProfile returns for engineType 4. Its
 * three rows are identical to Fiat500MultiJet13Profile's, so edits meant for both must be
 * repeated. Each getter copies one column of the static rows array into a new array; names are
 * rotated through DiagnosticTables.rot13 and the limits are parsed to float.
 */
package com.weltatia.ftadvancedlite;

public class FiatDoblo13Profile implements VehicleProfile {
    @Override
    public String getDescription() {
        return "Fiat Doblo 1.3 MultiJet\n16V (CAN)";
    }
    /**
     * Three rows, with cells laid out as the header comment gives them.
     */
    private static String[][] rows = {
	//long name, short name, PID, formula, min, max, units, CAN-line, comment, extra, CMD
    {"[FADV] Fuel Temperature","Fuel Temp","-224ce1","((((N*701)+O)*5.7)-955)/65","-40","145","°P","DA10F1","","","-2218a9,-1119050162"},
    {"[FADV] Pilot Injection Qty","PI Qty","-2560b7","((N*701)+O)*5.558","0","100","zz8","DA10F1","","","-221872,1360569645"},
    {"[FADV] Main Injection Qty","MI Qty","-2667f5","((N*701)+O)*5.558","0","100","zz8","DA10F1","","","-221878,1360569645"}	
    									};


        
    /**
     * Used as the array size and loop bound by every getter, so all results have three entries.
     */
    public int getCount() {
        return rows.length;
    }

    @Override
    public float[] getMinValues() {
        float[] out = new float[getCount()];
        for(int i = 0; i < getCount(); i++) {
                    // Row 0 gives -40.0, and rows 1 and 2 give 0.0.
                    out[i] = Float.parseFloat(rows[i][4]);               
        }       
        return out;
    }

    @Override
    public float[] getMaxValues() {
        float[] out = new float[getCount()];
        for(int i = 0; i < getCount(); i++) {
                    // Row 0 gives 145.0, and rows 1 and 2 give 100.0.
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
        			// Each name is rotated on every call, and a new array is built each time.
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
        			// Rows 1 and 2 share the same stored unit text.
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
        			// Formulas come back verbatim, indexed like the PIDs.
        			out[i] = rows[i][3];
        }       
        return out;
    }

    @Override
    public String[] getExtras() {
        String[] out = new String[getCount()];
        for(int i = 0; i < getCount(); i++) {
        			// Cell 9 is "" in all three rows, so every entry is empty.
        			out[i] = rows[i][9];
        }       
        return out;
    }

    @Override
    public String[] getRequestIds() {
        String[] out = new String[getCount()];
        for(int i = 0; i < getCount(); i++) {
        			// All three rows return "DA10F1" from cell 7.
        			out[i] = rows[i][7];
        }       
        return out;
    }
}
