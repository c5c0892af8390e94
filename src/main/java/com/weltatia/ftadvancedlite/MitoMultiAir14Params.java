/*
 * Presents four fixed readouts held in one static string table, handing out one column per query.
 * Every getter copies the rows in table order into a new array sized by getRowCount(), keeping
 * index i tied to row i across all results. Names are run through DiagnosticTables.rot13 and
 * minimum and maximum text is converted with Float.parseFloat, while formulas, units and ids are
 * passed back untouched.
 */
package com.weltatia.ftadvancedlite;

public class MitoMultiAir14Params implements VehicleProfile {

    /**
     * Column order per row is long name, short name, PID id, formula, min, max, unit, request id,
     * comment, extra. Getters read these by position, so inserting or moving a column shifts every
     * result, and columns 4 and 5 must parse as floats.
     */
    private static String[][] table = {
            {
                    "[FADV] Injector Pulse Width",
                    "Inj P.Wdt",
                    "-244a85",
                    "((N*701)+O)*5.557",
                    "0",
                    "40",
                    "zf",
                    "DA10F1",
                    "",
                    "",
                    "-22184f,1360569644"
            },
            {
                    "[FADV] VVT Oil Temperature",
                    "VVT Temp",
                    "-2362d9",
                    "(((N*701)+O)*5.5170)-95",
                    "-40",
                    "140",
                    "°P",
                    "DA10F1",
                    "",
                    "",
                    "-221937,-772017792"
            },
            {
                    "[FADV] Canister Charge",
                    "EVP Lvl",
                    "-27ac6f",
                    "((N*701)+O)*5.5523670",
                    "0",
                    "100",
                    "%",
                    "DA10F1",
                    "",
                    "",
                    "-2217ee,477870627"
            },
            {
                    "[FADV] Canister Duty Cycle",
                    "EVP Duty",
                    "-2860b1",
                    "((N*701)+O)*5.6",
                    "0",
                    "100",
                    "%",
                    "DA10F1",
                    "",
                    "",
                    "-2217c9,2128787723"
            }

    };

    /**
     * Fixed label; contains a line break after the model name.
     */
    @Override
    public String getDescription() {
        return "Fiat MiTo 1.4 MultiAir\n16V (CAN)";
    }

    /**
     * Number of rows, 4 here, which every getter uses as its result length.
     */
    public int getRowCount() {
        return table.length;
    }

    /**
     * Column 8 holds an empty string in every row, giving four empty strings.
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
     * DiagnosticTables.rot13 is applied on each call; the table keeps its original text.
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
     * Formulas are raw text; the VVT row's "(((N*701)+O)*5.5170)-95" and the canister rows are
     * left for the caller to evaluate.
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
     * Every row here has request id "DA10F1".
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
            // Parsed on each call: "-40" in the VVT row gives -40.0f; text that is not a number
            // would throw NumberFormatException.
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
     * Copied without the rot13 step used for names; the canister rows give "%".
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
            // Column 5 parsed the same way; the VVT row yields 140.0f, so its range covers 180
            // from its minimum.
            result[i] = Float.parseFloat(table[i][5]);
        }
        return result;
    }

}
