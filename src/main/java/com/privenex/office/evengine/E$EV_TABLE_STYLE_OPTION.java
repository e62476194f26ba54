package com.privenex.office.evengine;

public interface E$EV_TABLE_STYLE_OPTION 
{
	public static final int EV_TABLE_STYPE_MASK_BAND1HORZ   	    = 0x200;
	public static final int EV_TABLE_STYPE_MASK_BAND1VERT   	    = 0x400;
	public static final int EV_TABLE_STYPE_MASK_LASTCOL     		= 0x100;
	public static final int EV_TABLE_STYPE_MASK_LASTROW     	    = 0x040;
	public static final int EV_TABLE_STYPE_MASK_FIRSTCOL    		= 0x080;
	public static final int EV_TABLE_STYPE_MASK_FIRSTROW    		= 0x020;
	
	/**
	 * 0x080 | 0x020 | 0x200 = 0x2A0.
	 */
	public static final int EV_TABLE_STYPE_MASK_WORD_DEFAULT       	= 	(EV_TABLE_STYPE_MASK_FIRSTCOL 
																		| EV_TABLE_STYPE_MASK_FIRSTROW 
																		| EV_TABLE_STYPE_MASK_BAND1HORZ);
	/**
	 * 0x200 | 0x400 = 0x600.
	 */
	public static final int EV_TABLE_STYPE_MASK_WORD_DRAW_DEFAULT	=  (EV_TABLE_STYPE_MASK_BAND1HORZ | EV_TABLE_STYPE_MASK_BAND1VERT);
	/**
	 * 0x200 | 0x020 = 0x220.
	 */
	public static final int EV_TABLE_STYPE_MASK_SLIDE_DEFAULT       =  (EV_TABLE_STYPE_MASK_BAND1HORZ | EV_TABLE_STYPE_MASK_FIRSTROW);
}
