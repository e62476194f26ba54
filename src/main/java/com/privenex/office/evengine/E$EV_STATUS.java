package com.privenex.office.evengine;

/**
 * Status is a bit mask: combine flags with OR and test each with (status & flag) != 0.
 */
public interface E$EV_STATUS
{
	public static final int EV_EDITOR_REDO                 = 0x00000001;
	public static final int EV_EDITOR_UNDO                 = 0x00000002;
	public static final int EV_EDITOR_CANSAVE_FILE         = 0x00000004;
	public static final int EV_EDITOR_MODIFIED             = 0x00000010;
	public static final int EV_EDITOR_OVERWIDTH            = 0x00000008;
	public static final int EV_EDITOR_CARETINTABLE         = 0x00000020;
	public static final int EV_EDITOR_CELLMARKING          = 0x00000800;
	public static final int EV_EDITOR_CANINSERT_CELL       = 0x00001000;
	public static final int EV_EDITOR_CANSELECT_ROW_CELL   = 0x20000000;
	public static final int EV_EDITOR_CANSELECT_COL_CELL   = 0x40000000;
	public static final int EV_EDITOR_CANDELETECOL_CELL    = 0x00000040;
	public static final int EV_EDITOR_CANDELETEROW_CELL    = 0x00000080;
	public static final int EV_EDITOR_CANSPLIT_CELL        = 0x00008000;
	public static final int EV_EDITOR_CANMERGE_CELL    	   = 0x00000100;
	public static final int EV_EDITOR_CANSELECTALL         = 0x00000400;
	public static final int EV_EDITOR_CANPASTE             = 0x00000200;
	public static final int EV_EDITOR_CANEQUALWIDTH_CELL   = 0x00002000;
	public static final int EV_EDITOR_CANEQUALHEIGHT_CELL  = 0x00004000;
	public static final int EV_EDITOR_CANFORMCOPY          = 0x00008000;
	public static final int EV_EDITOR_CANFORMPASTE         = 0x00010000;
	public static final int EV_EDITOR_MULTISELECT_OBJECT   = 0x00020000;
	public static final int EV_EDITOR_CANINSERT_MEMO       = 0x00040000;
	public static final int EV_EDITOR_EXIST_PREV_MEMO      = 0x00080000;
	public static final int EV_EDITOR_EXIST_NEXT_MEMO      = 0x00100000;
	public static final int EV_EDITOR_DATARANGE            = 0x00200000;
	public static final int EV_EDITOR_CANCOPY              = 0x00400000;
	public static final int EV_EDITOR_CANCUT               = 0x00800000;
	public static final int EV_EDITOR_HASNATIVECLIPDATA    = 0x01000000;
	public static final int EV_EDITOR_LARGEDATASELECTED    = 0x02000000;
	public static final int EV_EDITOR_ONEDIT_HEADER        = 0x04000000;
	public static final int EV_EDITOR_ONEDIT_FOOTER        = 0x08000000;
	public static final int EV_EDITOR_CANNOTE         	   = 0x10000000;
	/**
	 * 0x80000000 is the int sign bit, so a status with this flag set is negative. A check like
	 * status > 0 misreads it; use the AND test instead.
	 */
	public static final int EV_EDITOR_CANOBJECT     	   = 0x80000000;		
}
