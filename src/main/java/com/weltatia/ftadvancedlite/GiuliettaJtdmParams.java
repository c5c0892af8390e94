/*
 * Serves three fixed readout definitions from one static string table, answering each query by
 * copying a single column. Every getter walks the rows in order into a fresh array of
 * getRowCount() entries, so index i in any returned array belongs to row i. Callers that pair
 * names, PID ids, formulas and ranges rely on that alignment. Names pass through
 * DiagnosticTables.rot13, min and max are parsed to float, and the other columns come back as
 * stored.
 */
package com.weltatia.ftadvancedlite;

public class GiuliettaJtdmParams implements VehicleProfile {

    /**
     * Columns by index: long name, short name, PID id, formula, minimum, maximum, unit, request
     * id, comment, extra. Moving a row moves it in every getter's output at once, and columns 4
     * and 5 must stay numeric text.
     */
    private static String[][] table = {
            {
                    "[FADV] Fuel Temperature",
                    "Fuel Temp",
                    "-224ce1",
                    "((((N*701)+O)*5.7)-955)/65",
                    "-40",
                    "145",
                    "°P",
                    "DA10F1",
                    "",
                    "",
                    "-2218a9,-1119050162"
            },
            {
                    "[FADV] Pilot Injection Qty",
                    "PI Qty",
                    "-2560b7",
                    "((N*701)+O)*5.558",
                    "0",
                    "100",
                    "zz8",
                    "DA10F1",
                    "",
                    "",
                    "-221872,1360569645"
            },
            {
                    "[FADV] Main Injection Qty",
                    "MI Qty",
                    "-2667f5",
                    "((N*701)+O)*5.558",
                    "0",
                    "100",
                    "zz8",
                    "DA10F1",
                    "",
                    "",
                    "-221878,1360569645"
            }

    };

    /**
     * Fixed label; the string holds a line break after the model name.
     */
    @Override
    public String getDescription() {
        return "Fiat Giulietta 2.0 JTDm\n16V (CAN)";
    }

    /**
     * Length of every array the getters return, read from the static table, so it is the same for
     * all instances.
     */
    public int getRowCount() {
        return table.length;
    }

    /**
     * Column 8 is an empty string in each row, so this yields three empty strings.
     */
    @Override
    public String[] getComments() {
        String[] result = new String[getRowCount()];
        for (int i = 0; i < getRowCount(); i++) {
            result[i] = table[i][8];
        }
        return result;
    }

    @Override
    public String[] getPidIds() {
        String[] result = new String[getRowCount()];
        for (int i = 0; i < getRowCount(); i++) {
            result[i] = table[i][2];
        }
        return result;
    }

    /**
     * Column 1 goes through DiagnosticTables.rot13 on each call; the table entry itself is not
     * changed.
     */
    @Override
    public String[] getShortNames() {
        String[] result = new String[getRowCount()];
        for (int i = 0; i < getRowCount(); i++) {
            result[i] = DiagnosticTables.rot13(table[i][1]);
        }
        return result;
    }

    /**
     * Formulas are returned as raw text, for example "((N*701)+O)*5.558"; nothing here evaluates
     * them.
     */
    @Override
    public String[] getFormulas() {
        String[] result = new String[getRowCount()];
        for (int i = 0; i < getRowCount(); i++) {
            result[i] = table[i][3];
        }
        return result;
    }

    /**
     * All three rows share the request id "DA10F1".
     */
    @Override
    public String[] getRequestIds() {
        String[] result = new String[getRowCount()];
        for (int i = 0; i < getRowCount(); i++) {
            result[i] = table[i][7];
        }
        return result;
    }

    @Override
    public float[] getMinValues() {
        float[] result = new float[getRowCount()];
        for (int i = 0; i < getRowCount(); i++) {
            // Parsed on every call: the fuel temperature row's "-40" becomes -40.0f, and
            // non-numeric text would throw NumberFormatException.
            result[i] = Float.parseFloat(table[i][4]);
        }
        return result;
    }

    @Override
    public String[] getExtras() {
        String[] result = new String[getRowCount()];
        for (int i = 0; i < getRowCount(); i++) {
            result[i] = table[i][9];
        }
        return result;
    }

    /**
     * Units skip the rot13 step that the name getters apply.
     */
    @Override
    public String[] getUnits() {
        String[] result = new String[getRowCount()];
        for (int i = 0; i < getRowCount(); i++) {
            result[i] = table[i][6];
        }
        return result;
    }

    @Override
    public String[] getLongNames() {
        String[] result = new String[getRowCount()];
        for (int i = 0; i < getRowCount(); i++) {
            result[i] = DiagnosticTables.rot13(table[i][0]);
        }
        return result;
    }

    @Override
    public float[] getMaxValues() {
        float[] result = new float[getRowCount()];
        for (int i = 0; i < getRowCount(); i++) {
            // Column 5, parsed the same way; "145" in the first row gives 145.0f, a span of 185
            // above its minimum.
            result[i] = Float.parseFloat(table[i][5]);
        }
        return result;
    }

}
