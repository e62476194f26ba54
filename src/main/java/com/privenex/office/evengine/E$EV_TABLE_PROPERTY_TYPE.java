package com.privenex.office.evengine;

/**
 * Several names share one bit, e.g. 0x1 is both CELL_TRANSPARENCY and WIDTHASSIGN, and 0x8000 is
 * both ROWCOLMOVING and RIBBON. A set bit reads correctly only when the caller knows which
 * property group the mask belongs to.
 */
public interface E$EV_TABLE_PROPERTY_TYPE 
{
	public static final int EV_TABLE_PROPERTY_CELL_TRANSPARENCY = 0x00000001;
	public static final int EV_TABLE_PROPERTY_WIDTHASSIGN       = 0x00000001;
	public static final int EV_TABLE_PROPERTY_ALIGN             = 0x00000002;
	public static final int EV_TABLE_PROPERTY_TABLE_COLOR       = 0x00000002;
	public static final int EV_TABLE_PROPERTY_LEFTMARGIN        = 0x00000004;
	public static final int EV_TABLE_PROPERTY_TABLE_THEME_COLOR = 0x00000004;
	public static final int EV_TABLE_PROPERTY_CELLMARGIN        = 0x00000010;
	public static final int EV_TABLE_PROPERTY_WHOLE_TABLE       = 0x00000008;
	public static final int EV_TABLE_PROPERTY_CELLSPACE         = 0x00000020;
	public static final int EV_TABLE_PROPERTY_ROWHEIGHT         = 0x00000080;
	public static final int EV_TABLE_PROPERTY_AUTORESIZEBYCONTENT = 0x00000040;
	public static final int EV_TABLE_PROPERTY_ROWCOLMOVING      = 0x00008000;
	public static final int EV_TABLE_PROPERTY_COLUMNWIDTH       = 0x00000200;
	public static final int EV_TABLE_PROPERTY_ROWHEADING        = 0x00000100;
	public static final int EV_TABLE_PROPERTY_TEXTARROUND       = 0x00000008;
	public static final int EV_TABLE_PROPERTY_CELLWIDTH         = 0x00000400;
	public static final int EV_TABLE_PROPERTY_CELL_COLOR        = 0x00000100;
	public static final int EV_TABLE_PROPERTY_CELL_THEME_COLOR  = 0x00002000;
	public static final int EV_TABLE_PROPERTY_BORDER_COLOR      = 0x00000200;
	public static final int EV_TABLE_PROPERTY_BORDER_STYLE      = 0x00000400;
	public static final int EV_TABLE_PROPERTY_BORDER_TYPE       = 0x00000800;
	public static final int EV_TABLE_PROPERTY_BORDER_THEME_COLOR= 0x00004000;
	public static final int EV_TABLE_PROPERTY_BORDER_WIDTH      = 0x00001000;
	public static final int EV_TABLE_PROPERTY_CELLVERTICALALIGN = 0x00000800;
	public static final int EV_TABLE_PROPERTY_CELLMARGINEXT     = 0x00001000;
	public static final int EV_TABLE_PROPERTY_RIBBON            = 0x00008000;
	public static final int EV_TABLE_PROPERTY_CELL_COLOR_NONE   = 0x00010000;
	public static final int EV_TABLE_PROPERTY_TABLE_COLOR_NONE  = 0x00020000;
	public static final int EV_TABLE_PROPERTY_REPLACESUBJECT    = 0x00002000;
	public static final int EV_TABLE_PROPERTY_REPLACECOMMENT    = 0x00004000;
	public static final int EV_TABLE_PROPERTY_ROW_CANTSPLIT     = 0x00010000;
	public static final int EV_TABLE_PROPERTY_HORIZONTALPOS     = 0x00020000;
	public static final int EV_TABLE_PROPERTY_VERTICALPOS       = 0x00040000;
	public static final int EV_TABLE_PROPERTY_USE_CELL_MARGIN   = 0x00080000;
	public static final int EV_TABLE_PROPERTY_PROTECTED         = 0x00100000;
	public static final int EV_TABLE_PROPERTY_EDITABLE          = 0x00200000;
	/**
	 * DIRTY 0x400000 is the highest bit used here.
	 */
	public static final int EV_TABLE_PROPERTY_DIRTY             = 0x00400000;
	public static final int EV_TABLE_PROPERTY_CELL_COLOR_DIFF   = 0x00040000;
}
