/*
 * Returns a fixed set of diagnostic parameters for one vehicle as parallel arrays, each built from
 * one column of the static table. All getters walk the rows in table order into a fresh array, so
 * an index means the same parameter in every result. Names are passed through
 * DiagnosticTables.rot13, limits are parsed with Float.parseFloat, and the other columns are
 * handed back as stored.
 */
package com.weltatia.ftadvancedlite;

/**
 * Every row needs at least ten cells because getExtras reads index 9. A shorter row throws
 * ArrayIndexOutOfBoundsException when that getter runs.
 */
public class YpsilonMultiJetProfile implements VehicleProfile {
	// One row per parameter; the getters below each read one column.
	private static String[][] table = {
			{ "[FADV] Fuel Temperature", "Fuel Temp", "-224ce1", "((((N*701)+O)*5.7)-955)/65", "-40", "145", "°P", "DA10F1", "", "", "-2218a9,-1119050162" }, 
			{ "[FADV] Pilot Injection Qty", "PI Qty", "-2560b7", "((N*701)+O)*5.558", "0", "100", "zz8", "DA10F1", "", "", "-221872,1360569645" }, 
			{ "[FADV] Main Injection Qty", "MI Qty", "-2667f5", "((N*701)+O)*5.558", "0", "100", "zz8", "DA10F1", "", "", "-221878,1360569645" }, 
		};
	@Override
	public String getDescription() { return "Fiat Ypsilon 1.3 MultiJet\n16V (CAN)"; }
	/**
	 * Three rows here, so each getter's result has three entries.
	 */
	public int getCount() { return table.length; }
	@Override
	public String[] getRequestIds() { 
		String[] result = new String[getCount()];
		for (int i = 0; i < getCount(); i++) result[i] = table[i][7];
		return result;
	}
	@Override
	public String[] getPidIds() { 
		String[] result = new String[getCount()];
		for (int i = 0; i < getCount(); i++) result[i] = table[i][2];
		return result;
	}
	@Override
	public String[] getLongNames() { 
		String[] result = new String[getCount()];
		// Cell 0 is run through DiagnosticTables.rot13 on every call, and that output is what the
		// array holds.
		for (int i = 0; i < getCount(); i++) result[i] = DiagnosticTables.rot13(table[i][0]);
		return result;
	}
	@Override
	public String[] getShortNames() { 
		String[] result = new String[getCount()];
		for (int i = 0; i < getCount(); i++) result[i] = DiagnosticTables.rot13(table[i][1]);
		return result;
	}
	@Override
	public String[] getFormulas() { 
		String[] result = new String[getCount()];
		for (int i = 0; i < getCount(); i++) result[i] = table[i][3];
		return result;
	}
	@Override
	public String[] getUnits() { 
		String[] result = new String[getCount()];
		for (int i = 0; i < getCount(); i++) result[i] = table[i][6];
		return result;
	}
	@Override
	public String[] getComments() { 
		String[] result = new String[getCount()];
		for (int i = 0; i < getCount(); i++) result[i] = table[i][8];
		return result;
	}
	@Override
	public String[] getExtras() { 
		String[] result = new String[getCount()];
		for (int i = 0; i < getCount(); i++) result[i] = table[i][9];
		return result;
	}
	@Override
	public float[] getMinValues() {
		float[] result = new float[getCount()];
		// "-40", "0", "0" parse to [-40.0, 0.0, 0.0]; a cell that is not a number throws
		// NumberFormatException on each call.
		for (int i = 0; i < getCount(); i++) result[i] = Float.parseFloat(table[i][4]);
		return result;
	}
	@Override
	public float[] getMaxValues() {
		float[] result = new float[getCount()];
		// Column 5 gives [145.0, 100.0, 100.0], aligned by index with getMinValues.
		for (int i = 0; i < getCount(); i++) result[i] = Float.parseFloat(table[i][5]);
		return result;
	}
}
