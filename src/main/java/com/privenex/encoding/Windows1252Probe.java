/*
 * Supplies the shared 256-entry byte table that the probe methods inherited from EncodingProbe
 * hand to ProbeEngine, and names the charset after a probe. The table is filled once in a static
 * initializer and indexed by unsigned byte value. getCharsetName reads the windowsCodePage flag
 * that probeWithReplacement copies from the ByteSource, so its answer depends on whether, and on
 * what, a probe has run on this instance.
 */
package com.privenex.encoding;

abstract class Windows1252Probe extends EncodingProbe 
{
	/**
	 * Static, so every instance of every subclass shares one array. It is assigned only once the
	 * class initializer has filled all its slots.
	 */
	protected static byte[] asciiTable;
    static {
    	// A new Java byte array starts all zero, so a slot not assigned below keeps 0. Index 39 is
    	// the only such slot.
    	byte[] engtable = new byte[256];
    	// Indexes 0 to 64, except 39, hold 32, the same value that probe passes as its default
    	// replacement byte.
    	engtable[0] = 32;
    	engtable[1] = 32;
    	engtable[2] = 32;
    	engtable[3] = 32;
    	engtable[4] = 32;
    	engtable[5] = 32;
    	engtable[6] = 32;
    	engtable[7] = 32;
    	engtable[8] = 32;
    	engtable[9] = 32;
    	engtable[10] = 32;
    	engtable[11] = 32;
    	engtable[12] = 32;
    	engtable[13] = 32;
    	engtable[14] = 32;
    	engtable[15] = 32;
    	engtable[16] = 32;
    	engtable[17] = 32;
    	engtable[18] = 32;
    	engtable[19] = 32;
    	engtable[20] = 32;
    	engtable[21] = 32;
    	engtable[22] = 32;
    	engtable[23] = 32;
    	engtable[24] = 32;
    	engtable[25] = 32;
    	engtable[26] = 32;
    	engtable[27] = 32;
    	engtable[28] = 32;
    	engtable[29] = 32;
    	engtable[30] = 32;
    	engtable[31] = 32;
    	engtable[32] = 32;
    	engtable[33] = 32;
    	engtable[34] = 32;
    	engtable[35] = 32;
    	engtable[36] = 32;
    	engtable[37] = 32;
    	engtable[38] = 32;
    	engtable[40] = 32;
    	engtable[41] = 32;
    	engtable[42] = 32;
    	engtable[43] = 32;
    	engtable[44] = 32;
    	engtable[45] = 32;
    	engtable[46] = 32;
    	engtable[47] = 32;
    	engtable[48] = 32;
    	engtable[49] = 32;
    	engtable[50] = 32;
    	engtable[51] = 32;
    	engtable[52] = 32;
    	engtable[53] = 32;
    	engtable[54] = 32;
    	engtable[55] = 32;
    	engtable[56] = 32;
    	engtable[57] = 32;
    	engtable[58] = 32;
    	engtable[59] = 32;
    	engtable[60] = 32;
    	engtable[61] = 32;
    	engtable[62] = 32;
    	engtable[63] = 32;
    	engtable[64] = 32;
    	// Indexes 65 to 90 hold their index plus 32, for example 65 holds 97 and 90 holds 122.
    	engtable[65] = 97;
    	engtable[66] = 98;
    	engtable[67] = 99;
    	engtable[68] = 100;
    	engtable[69] = 101;
    	engtable[70] = 102;
    	engtable[71] = 103;
    	engtable[72] = 104;
    	engtable[73] = 105;
    	engtable[74] = 106;
    	engtable[75] = 107;
    	engtable[76] = 108;
    	engtable[77] = 109;
    	engtable[78] = 110;
    	engtable[79] = 111;
    	engtable[80] = 112;
    	engtable[81] = 113;
    	engtable[82] = 114;
    	engtable[83] = 115;
    	engtable[84] = 116;
    	engtable[85] = 117;
    	engtable[86] = 118;
    	engtable[87] = 119;
    	engtable[88] = 120;
    	engtable[89] = 121;
    	engtable[90] = 122;
    	// Indexes 91 to 96 hold 32 again, as do 123 to 169.
    	engtable[91] = 32;
    	engtable[92] = 32;
    	engtable[93] = 32;
    	engtable[94] = 32;
    	engtable[95] = 32;
    	engtable[96] = 32;
    	// Indexes 97 to 122 hold their own index, so this range and 65 to 90 both land on the
    	// values 97 to 122.
    	engtable[97] = 97;
    	engtable[98] = 98;
    	engtable[99] = 99;
    	engtable[100] = 100;
    	engtable[101] = 101;
    	engtable[102] = 102;
    	engtable[103] = 103;
    	engtable[104] = 104;
    	engtable[105] = 105;
    	engtable[106] = 106;
    	engtable[107] = 107;
    	engtable[108] = 108;
    	engtable[109] = 109;
    	engtable[110] = 110;
    	engtable[111] = 111;
    	engtable[112] = 112;
    	engtable[113] = 113;
    	engtable[114] = 114;
    	engtable[115] = 115;
    	engtable[116] = 116;
    	engtable[117] = 117;
    	engtable[118] = 118;
    	engtable[119] = 119;
    	engtable[120] = 120;
    	engtable[121] = 121;
    	engtable[122] = 122;
    	engtable[123] = 32;
    	engtable[124] = 32;
    	engtable[125] = 32;
    	engtable[126] = 32;
    	engtable[127] = 32;
    	engtable[128] = 32;
    	engtable[129] = 32;
    	engtable[130] = 32;
    	engtable[131] = 32;
    	engtable[132] = 32;
    	engtable[133] = 32;
    	engtable[134] = 32;
    	engtable[135] = 32;
    	engtable[136] = 32;
    	engtable[137] = 32;
    	engtable[138] = 32;
    	engtable[139] = 32;
    	engtable[140] = 32;
    	engtable[141] = 32;
    	engtable[142] = 32;
    	engtable[143] = 32;
    	engtable[144] = 32;
    	engtable[145] = 32;
    	engtable[146] = 32;
    	engtable[147] = 32;
    	engtable[148] = 32;
    	engtable[149] = 32;
    	engtable[150] = 32;
    	engtable[151] = 32;
    	engtable[152] = 32;
    	engtable[153] = 32;
    	engtable[154] = 32;
    	engtable[155] = 32;
    	engtable[156] = 32;
    	engtable[157] = 32;
    	engtable[158] = 32;
    	engtable[159] = 32;
    	engtable[160] = 32;
    	engtable[161] = 32;
    	engtable[162] = 32;
    	engtable[163] = 32;
    	engtable[164] = 32;
    	engtable[165] = 32;
    	engtable[166] = 32;
    	engtable[167] = 32;
    	engtable[168] = 32;
    	engtable[169] = 32;
    	// Java bytes are signed, so -86 is how 170 is stored. Read back with & 0xFF it is 170,
    	// which makes this slot map to itself, as do 181 with -75 and 186 with -70.
    	engtable[170] = -86;
    	engtable[171] = 32;
    	engtable[172] = 32;
    	engtable[173] = 32;
    	engtable[174] = 32;
    	engtable[175] = 32;
    	engtable[176] = 32;
    	engtable[177] = 32;
    	engtable[178] = 32;
    	engtable[179] = 32;
    	engtable[180] = 32;
    	engtable[181] = -75;
    	engtable[182] = 32;
    	engtable[183] = 32;
    	engtable[184] = 32;
    	engtable[185] = 32;
    	engtable[186] = -70;
    	engtable[187] = 32;
    	engtable[188] = 32;
    	engtable[189] = 32;
    	engtable[190] = 32;
    	engtable[191] = 32;
    	// Indexes 192 to 214 hold their index plus 32 as signed bytes: 192 holds -32, which is 224
    	// unsigned, and 214 holds -10, which is 246.
    	engtable[192] = -32;
    	engtable[193] = -31;
    	engtable[194] = -30;
    	engtable[195] = -29;
    	engtable[196] = -28;
    	engtable[197] = -27;
    	engtable[198] = -26;
    	engtable[199] = -25;
    	engtable[200] = -24;
    	engtable[201] = -23;
    	engtable[202] = -22;
    	engtable[203] = -21;
    	engtable[204] = -20;
    	engtable[205] = -19;
    	engtable[206] = -18;
    	engtable[207] = -17;
    	engtable[208] = -16;
    	engtable[209] = -15;
    	engtable[210] = -14;
    	engtable[211] = -13;
    	engtable[212] = -12;
    	engtable[213] = -11;
    	engtable[214] = -10;
    	// Indexes 215 and 247 hold 32, breaking the runs on either side.
    	engtable[215] = 32;
    	// Indexes 216 to 222 also hold their index plus 32: 216 holds -8, which is 248, and 222
    	// holds -2, which is 254.
    	engtable[216] = -8;
    	engtable[217] = -7;
    	engtable[218] = -6;
    	engtable[219] = -5;
    	engtable[220] = -4;
    	engtable[221] = -3;
    	engtable[222] = -2;
    	// -33 is 223 unsigned, so this slot maps to itself.
    	engtable[223] = -33;
    	// Indexes 224 to 246 and 248 to 255 map to themselves: 224 holds -32, which is 224
    	// unsigned, and 255 holds -1, which is 255.
    	engtable[224] = -32;
    	engtable[225] = -31;
    	engtable[226] = -30;
    	engtable[227] = -29;
    	engtable[228] = -28;
    	engtable[229] = -27;
    	engtable[230] = -26;
    	engtable[231] = -25;
    	engtable[232] = -24;
    	engtable[233] = -23;
    	engtable[234] = -22;
    	engtable[235] = -21;
    	engtable[236] = -20;
    	engtable[237] = -19;
    	engtable[238] = -18;
    	engtable[239] = -17;
    	engtable[240] = -16;
    	engtable[241] = -15;
    	engtable[242] = -14;
    	engtable[243] = -13;
    	engtable[244] = -12;
    	engtable[245] = -11;
    	engtable[246] = -10;
    	engtable[247] = 32;
    	engtable[248] = -8;
    	engtable[249] = -7;
    	engtable[250] = -6;
    	engtable[251] = -5;
    	engtable[252] = -4;
    	engtable[253] = -3;
    	engtable[254] = -2;
    	engtable[255] = -1;
    	asciiTable = engtable;
   }
    
    @Override
    public String getCharsetName() {
        // The flag starts false, so before any probe this returns ISO-8859-1. After a probe it
        // follows the windowsCodePage of the last ByteSource passed in.
        return this.windowsCodePage ? "windows-1252" : "ISO-8859-1";
    }
}
