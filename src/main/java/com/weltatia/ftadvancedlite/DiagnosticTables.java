/*
 * Static lookup tables for diagnostic addressing, plus three helpers: a factory that maps an
 * engine-type number to a VehicleProfile, a zero-padded hex formatter, and the letter and digit
 * rotation that the profile classes apply to their name columns. Callers index the tables
 * directly.
 */
package com.weltatia.ftadvancedlite;

public class DiagnosticTables {
	/**
	 * Same 4x8 shape as protocolNames, so pidCodes[r][c] pairs with protocolNames[r][c].
	 * Reordering one table without the other breaks that pairing.
	 */
	public final static String[][] pidCodes = {
            {"6C10F1","6C19F1","6C29F1","6C20F1","6C31F1","6C60F1","6C61F1","6C98F1"},
            {"8210F1","8219F1","8229F1","8220F1","8231F1","8260F1","8261F1","8298F1"},
            {"7E0","7E1","7D1","7D2","7D4","7D5","7D6","7D7"},
            {"DA10F1","DA18F1","DA28F1","DA30F1","DA40F1","DA60F1","DA61F1","DA98F1"}};
    public final static String[][] protocolNames = {
            {"ISO-9141(10)","ISO-9141(19)","ISO-9141(29)","ISO-9141(20)","ISO-9141(31)","ISO-9141(60)","ISO-9141(61)","ISO-9141(98)"},
            {"ISO-14230(10/82)","ISO-14230(19/82)","ISO-14230(29/82)","ISO-14230(20/82)","ISO-14230(31/82)","ISO-14230(60/82)","ISO-14230(61/82)","ISO-14230(98/82)"},
            {"CAN-11(E0)","CAN-11(E1)","CAN-11(D1)","CAN-11(D2)","CAN-11(D4)","CAN-11(D5)","CAN-11(D6)","CAN-11(D7)"},
            {"CAN-29(10)","CAN-29(18)","CAN-29(28)","CAN-29(30)","CAN-29(40)","CAN-29(60)","CAN-29(61)","CAN-29(98)"}};
    /**
     * Paired by index with rangeEnds; for example, index 6 spans 0x1A00 to 0x1CFF. Indexes 0 and 1
     * both start at 0, so those two ranges overlap.
     */
    public final static int[] rangeStarts = {0,0,0x1000,0x1100,0x1800,0x1900,0x1A00,0x2000,0x2800,0x3800};
    /**
     * Ten entries, the same count as rangeStarts and as each row of responseHeaders and
     * responseCodes.
     */
    public final static int[] rangeEnds = {0xFF,0x08FF,0x10FF,0x11FF,0x18FF,0x19FF,0x1CFF,0x20FF,0x28FF,0x38FF};
    /**
     * One id per row, and four rows, like pidCodes.
     */
    public final static String[][] requestIds = {
            {"686AF1"},
            {"C233F1"},
            {"7DF"},
            {"DB33F1"}};

    /**
     * Each entry is "7F" followed by the responseCodes entry at the same position, so these two
     * tables must be edited together.
     */
    public final static String[][] responseHeaders = {
            {"7F21","7F22","7F22","7F22","7F22","7F22","7F22","7F22","7F22","7F22"},
            {"7F21","7F22","7F22","7F22","7F22","7F22","7F22","7F22","7F22","7F22"},
            {"7F21","7F22","7F22","7F22","7F22","7F22","7F22","7F22","7F22","7F22"},
            {"7F21","7F22","7F22","7F22","7F22","7F22","7F22","7F22","7F22","7F22"}};

    public final static String[][] responseCodes = {
            {"21","22","22","22","22","22","22","22","22","22"},
            {"21","22","22","22","22","22","22","22","22","22"},
            {"21","22","22","22","22","22","22","22","22","22"},
            {"21","22","22","22","22","22","22","22","22","22"}};

    /**
     * Builds a new profile on each call, one class for each engineType from 1 to 19; for example,
     * 2 yields a Fiat500Fire12Profile.
     */
    public final static VehicleProfile createProfile(int engineType) {
    	VehicleProfile p = null;
    	
    	switch(engineType) {
        case 1:
        	p = new Fiat500MultiAir14Profile();
        	break;
        case 2:
        	p = new Fiat500Fire12Profile();
        	break;
        case 3:
        	p = new Fiat500MultiJet13Profile();
        	break;
        case 4:
        	p = new FiatDoblo13Profile();
        	break;
        case 5:
        	p = new FiatGiulietta14Profile();
        	break;
        case 6:
        	p = new PuntoFire14Params();
        	break;
        case 7:
        	p = new PuntoFire12Params();
        	break;
        case 8:
        	p = new PuntoMultiAir14Params();
        	break;
        case 9:
        	p = new MitoFire12Params();
        	break;
        case 10:
        	p = new PuntoMultiJet13Params();
        	break;
        case 11:
        	p = new MitoMultiAir14Params();
        	break;
        case 12:
        	p = new MitoMultiJet13Params();
        	break;
        case 13:
        	p = new QuboFireProfile();
        	break;
        case 14:
        	p = new QuboMultiJetProfile();
        	break;
        case 15:
        	p = new YpsilonFireProfile();
        	break;
        case 16:
        	p = new YpsilonMultiJetProfile();
        	break;
        case 17:
        	p = new FiatBravoTJet14Profile();
        	break;
        case 18:
        	p = new PuntoTJetProfile();
        	break;
        case 19:
            p = new GiuliettaJtdmParams();
            break;
    	}
    	
    	// Any other engineType, including 0 or a negative number, leaves p null, so callers must
    	// check the result before using it.
    	return p;
    }
    
    /**
     * Gives lowercase base 16 with no prefix, left-padded with zeros: for (26, 4), "1a" has length
     * 2, so two zeros are prepended, giving "001a".
     */
    public final static String toPaddedHex(int value, int size) {
    	String hexStr = Integer.toString(value,16);
    	int stringSize = hexStr.length();
    	
    	// A longer string is never truncated: (0x12345, 4) stays "12345".
    	if(stringSize < size) {
    		for(int i = 0; i < (size-stringSize); i++) {
    			hexStr = "0" + hexStr;
    		}
    	}
    	
    	return hexStr;
    }

    // rotates letters by 13 and digits by 5
    public final static String rot13(String rot13) {
        // Applying it twice restores the input, because 13 is half of 26 and 5 is half of 10.
        StringBuffer rot13Buf = new StringBuffer();

        for (int i = 0; i < rot13.length(); i++) {
            char a = rot13.charAt( i );
            // For example, 'c' becomes 'p', 'P' becomes 'C' and '2' becomes '7'. Spaces, brackets,
            // dots and non-ASCII characters match no branch and are kept.
            if     ((a >= 'a') && (a <= 'm')) a += 13;
            else if((a >= 'A') && (a <= 'M')) a += 13;
            else if((a >= 'n') && (a <= 'z')) a -= 13;
            else if((a >= 'N') && (a <= 'Z')) a -= 13;
            else if((a >= '0') && (a <= '4')) a += 5;
            else if((a >= '5') && (a <= '9')) a -= 5;

            // One output character per input character, so an empty input gives an empty string
            // and null throws NullPointerException at length().
            rot13Buf.append( a );
        }

        return rot13Buf.toString();
    }
}
