/*
 * Gathers the numbers the document engine uses into named groups: object types, result codes, load
 * options, status bits, key values, print modes and more. Each field of an interface is public
 * static final whether or not the modifiers are written, and each is a compile-time constant, so
 * Java copies its value into every class that uses it; a changed value reaches only the classes
 * compiled again. Most groups are one of two kinds: runs of consecutive numbers, compared with ==,
 * and sets of single bits, joined with | and tested with &. Some groups mix the two kinds, and
 * some names share a value, as the comments below show.
 */
package com.privenex.office.evengine;

/**
 * The engine's constant groups, one nested interface each; classes implement E to use them
 * by their short names.
 */
public interface E
{
	/**
	 * Object types, mostly plain numbers rather than bits: 0x0000 to 0x001C run without a gap, one
	 * name per value, so these are compared with ==. The special values at the end (ONLY, MAX,
	 * SELECTED_CLICK) work differently and are described beside them.
	 */
	@SuppressWarnings("javadoc")
	public
	interface EV_EDIT_OBJECT_TYPE {

	        /**
	         * Zero is also the default of an int field that is never assigned, so
	         * DocState.objectType, which has no initializer, reads as eEV_OBJECT_NONE until
	         * something sets it.
	         */
	        int	eEV_OBJECT_NONE                         = 0x0000;
	        int	eEV_OBJECT_CELL                         = 0x0001;
	        int	eEV_OBJECT_CELLMARK                     = 0x0002;
	        int	eEV_OBJECT_TEXTMARK                     = 0x0003;
	        int	eEV_OBJECT_TABLE                        = 0x0004;
	        int	eEV_OBJECT_IMAGE                        = 0x0005;
	        int	eEV_OBJECT_RECTANGLE                    = 0x0006;
	        int	eEV_OBJECT_TEXTFRAME                    = 0x0007;
	        int	eEV_OBJECT_CHART                        = 0x0008;
	        int	eEV_OBJECT_LINE                         = 0x0009;
	        int	eEV_OBJECT_GROUP                        = 0x000A;
	        int	eEV_OBJECT_HEADER_ROW                   = 0x000B;
	        int	eEV_OBJECT_HEADER_COLUMN                = 0x000C;
	        int eEV_OBJECT_CHART_IMAGE					= 0x000D;
	        int eEV_OBJECT_OLE_IMAGE					= 0x000E;
	        int eEV_OBJECT_FREEFORM                     = 0x000F;
	        int	eEV_OBJECT_VIDEO_IMAGE                  = 0x0010;
	        int	eEV_OBJECT_BLANK_IMAGE                  = 0x0011;
	        int	eEV_OBJECT_BLANK_OBJECT                 = 0x0012;
	        int	eEV_OBJECT_INFRA_PEN_DRAW               = 0x0013;
	        int	eEV_OBJECT_MEMOFRAME                    = 0x0014;
	        int	eEV_OBJECT_AUDIO_IMAGE                  = 0x0015;
	        int	eEV_OBJECT_BLANK_CHART                  = 0x0016;
	        int	eEV_OBJECT_BLANK_MEDIA                  = 0x0017;
	        int	eEV_OBJECT_BLANK_TABLE                  = 0x0018;
	        int	eEV_OBJECT_FILL_IMAGE                   = 0x0019;
	        int	eEV_OBJECT_FILL_CHART                   = 0x001A;
	        int	eEV_OBJECT_FILL_TABLE                   = 0x001B;
	        int	eEV_OBJECT_HORIZONTALLINE               = 0x001C;

	        /**
	         * The three annotation types continue the run at 0x1d to 0x1f; the lower-case hex
	         * digits make no difference to the values.
	         */
	        int	eEV_OBJECT_TEXTANNOTATION_A             = 0x001d;
	        int	eEV_OBJECT_TEXTANNOTATION_B             = 0x001e;
	        int	eEV_OBJECT_TEXTANNOTATION_C             = 0x001f;

	        /**
	         * This is the same value, 0x1d, as eEV_OBJECT_TEXTANNOTATION_A, so a type of 0x1d
	         * matches both names; one switch cannot list both as case labels, because Java rejects
	         * two case constants with the same value.
	         */
	        int	eEV_OBJECT_HWP_CHART					= 0x1d;

	        /**
	         * The table-drawing values are not separate bits: ERASE 0x0030 is 0x0020 | 0x0010 and
	         * NEW_DRAW 0x0050 is 0x0040 | 0x0010, so (type & 0x0020) != 0 also holds for ERASE.
	         * Compare these with ==. They are listed out of numeric order (0x20, 0x40, 0x30, 0x50,
	         * 0x60, 0x80, 0x90, 0x70), so check the whole block before taking a new value.
	         */
	        int	eEV_OBJECT_TABLE_DRAW                   = 0x0020;
	        int	eEV_OBJECT_TABLE_REDRW                  = 0x0040;
	        int	eEV_OBJECT_TABLE_ERASE                  = 0x0030;
	        int eEV_OBJECT_TABLE_NEW_DRAW	            = 0x0050;
	        int eEV_OBJECT_FREEFORM_LINE	            = 0x0060;
	        int eEV_OBJECT_PATH_ANIMATION_LINE	        = 0x0080;
	        int eEV_OBJECT_PATH_ANIMATION_RECTANGLE		= 0x0090;
	        int eEV_OBJECT_POLY_DATA		            = 0x0070;

	        /**
	         * MULTI at 0x0071 and the six multi kinds at 0x0072 to 0x0077 follow POLY_DATA 0x0070
	         * without a gap. The lines are not in value order (MULTI_TEXTFRAME 0x0074 comes before
	         * MULTI_LINE 0x0073), but the seven values still fill 0x0071 to 0x0077 exactly.
	         */
	        int eEV_OBJECT_MULTI                        = 0x0071;

	        /**
	         * 0x00B0 and 0x00C0 sit next to the run 0x00C1 to 0x00C7 below (WORD_ART_2003 through
	         * SMARTART_CHILD_LINE), so nothing in this group is free from 0x00C0 up to 0x00C7.
	         */
	        int eEV_OBJECT_CELL_RESIZE   	            = 0x00B0;
	        int eEV_OBJECT_CELL_RESIZE_START            = 0x00C0;

	        int eEV_OBJECT_MULTI_SHAPE                  = 0x0072;
	        int eEV_OBJECT_MULTI_TEXTFRAME              = 0x0074;
	        int eEV_OBJECT_MULTI_LINE                   = 0x0073;
	        int eEV_OBJECT_MULTI_CHART                  = 0x0075;
	        int eEV_OBJECT_MULTI_GROUP                  = 0x0076;
	        int eEV_OBJECT_MULTI_TABLE                  = 0x0077;

	        /**
	         * 0x0100 is the one ordinary type here that needs more than eight bits; every other
	         * type below the special values fits in one byte.
	         */
	        int	eEV_OBJECT_STICKY_NOTE			        = 0x0100;

	        /**
	         * 0x00A0 fills the place between the animation value 0x0090 and the cell-resize value
	         * 0x00B0.
	         */
	        int eEV_OBJECT_DROPCAP			            = 0x00A0;

	        int	eEV_OBJECT_WORD_ART_2003                = 0x00C1;

	        int	eEV_OBJECT_EQUATION_FRAME               = 0x00C2;

	        int	eEV_OBJECT_HWP_WORD_ART_FRAME	        = 0x00C3;

	        int eEV_OBJECT_BRACE	                    = 0x00C4;

	        int eEV_OBJECT_SMARTART                     = 0x00C5;

	        int eEV_OBJECT_SMARTART_CHILD               = 0x00C6;

	        int eEV_OBJECT_SMARTART_CHILD_LINE          = 0x00C7;

	        /**
	         * 0x0FFF keeps the low twelve bits of a value, which is where every ordinary type in
	         * this group lies (the largest is 0x0100).
	         */
	        int eEV_OBJECT_ONLY                         = 0x0FFF;
	        /**
	         * 0x7FFF, or 32767, is the largest value in the group and the largest a signed 16-bit
	         * short can hold.
	         */
	        int	eEV_OBJECT_MAX                          = 0x7FFF;
	        /**
	         * 0x1000 is the bit just above ONLY's twelve. ORed with a type it gives, for a
	         * rectangle, 0x0006 | 0x1000 = 0x1006, and 0x1006 & eEV_OBJECT_ONLY brings back
	         * 0x0006, eEV_OBJECT_RECTANGLE.
	         */
	        int	eEV_OBJECT_SELECTED_CLICK               = 0x1000;
	}

	/**
	 * Eight single bits from 0x0001 to 0x0080, all distinct, so any set of them fits in one byte
	 * and they combine freely; eEV_TAB | eEV_CR, for example, gives 0x000A.
	 */
	@SuppressWarnings("javadoc")
	public
	interface EV_EDIT_SYMBOL_TYPE {

	        int	eEV_SHOW_HIDE                           = 0x0001;
	        int eEV_TAB                                 = 0x0002;
	        int eEV_SPACE                           	= 0x0004;
	        int eEV_CR                              	= 0x0008;
	        int eEV_HIDDEN_TEXT                     	= 0x0010;
	        int eEV_USER_HYPEN                      	= 0x0020;
	        int eEV_ANCHOR_MARK                     	= 0x0040;
	        int	eEV_BREAK_CODE                          = 0x0080;
	}

	/**
	 * Every code above zero is named as a success or as a partial result (truncated, repaired, no
	 * update). Every code at zero or below has an error name, and EV_INTERNAL_ERROR is zero
	 * itself, so a test that treats only negative results as errors lets EV_INTERNAL_ERROR through
	 * as a success.
	 */
	@SuppressWarnings("javadoc")
	public
	interface EV_ERROR_CODE {
	        /**
	         * The positive codes are not separate bits: 0x030 is 0x010 | 0x020 and 0x050 is 0x040
	         * | 0x010. Compare them with ==.
	         */
	        int EV_PROCESS_SUCCESS                          = 0x001;
	        int EV_NO_UPDATE_SUCCESS                        = 0x040;
	        int EV_NO_RESULT_CALLBACK_SUCCESS               = 0x050;
	        int EV_PAGE_TRUNCATED                           = 0x010;
	        int EV_DOCUMENT_TRUNCATED                       = 0x020;
	        int EV_REPAIRED_PAGE                            = 0x030;

	        /**
	         * A zero result is the internal error, not a neutral "nothing happened" value.
	         */
	        int EV_INTERNAL_ERROR                           = 0;
	        int EV_MEMORY_ERROR                             = -1;
	        int EV_UNSUPPORTED_VERSION_ERROR                = -2;
	        int EV_UNSUPPORTED_TYPE_ERROR                   = -3;
	        int EV_CORRUPT_FILE_ERROR                       = -4;
	        int EV_PASSWORD_DOC_ERROR                       = -5;
	        int EV_LONG_TIME_ERROR                          = -6;
	        int EV_DOC_EDIT_PROTECT						                = -7;
	        int EV_FONT_INITIAL_ERROR                   	= -8;
	        int EV_MEMORY_INITIAL_ERROR                 	= -9;

	        /**
	         * The file errors run from -16 to -22, after the block -1 to -9. No name in this group
	         * uses -10 to -15.
	         */
	        int EV_FILE_CREATE_ERROR                    	= -16;
	        int EV_FILE_WRITE_ERROR                     	= -17;
	        int EV_FILE_STORAGE_ERROR                       = -18;
	        int	EV_FILE_NOT_MODEFIED			                  = -19;
	        int EV_INVALID_FORMULA                          = -20;
	        int EV_MISS_OBJECT                              = -21;
	        int EV_PASSWORD_DIFF                            = -22;

	        /**
	         * -23 to -25 continue the file and export run without a gap from -22.
	         */
	        int EV_NOT_PAGE_PDF_EXPORT                      = -23;
	        int EV_ADD_FAIL_PDF_EXPORT                      = -24;
	        int EV_UNSUPPORTED_ENCRYPTION_TYPE_ERROR        = -25;

	        /**
	         * -32 to -41 are all taken, but the lines are out of order: -32 comes after -36, and
	         * -34 is listed further down beside -48. Read the whole group before taking a value in
	         * this range.
	         */
	        int EV_USING_FILE                               = -33;
	        int EV_TERMINATE_ON_SLAVE_THREAD                = -35;

	        int EV_CORRUPT_IMAGE_IN_HWP_EXPORT              = -36;

	        int EV_UNUSED_COMMAND_AS_CELL_MULTISELECTION    = -32;

	        int EV_CLIPBOARD_CROSS_FORMAT                   = -37;

	        int EV_FILETYPE_FILEEXTENSION_NOT_MATCHED       = -38;

	        int EV_WRITE_PASSWORD_DOC                       = -39;
	        int EV_WRITE_PASSWORD_DIFF                      = -40;

	        int EV_READONLY_RECOMMENDED_DOC                 = -41;
	        /**
	         * -48, -64 and -80 are the negatives of 0x30, 0x40 and 0x50. Nothing in the group uses
	         * the values between -41 and -48, or between them and -64 and -80.
	         */
	        int EV_FILE_ZERO_SIZE                           = -64;

	        int EV_FILE_LOCK_FAIL                			= -48;
	        int EV_READONLY_FILE      	            		= -34;

	        /**
	         * The block from -256 to -265, listed out of order, is kept apart from the smaller
	         * codes. It ends at -272, which is -0x110, so no name uses -266 to -271.
	         */
	        int EV_BLOCKIN_TVOUT_ERROR						        = -260;
	        int EV_SUSPEND_ERROR   								        = -258;
	        int EV_NOTPUT_INQUEUE_ERROR 						      = -261;

	        int EV_UNKNOWN_TYPE_ERROR                       = -263;
	        int EV_ZIP_TYPE_ERROR                           = -264;
	        int EV_UNSUPPORTED_TYPE_XML                     = -265;
	        int EV_UNSUPPORTED_TYPE_HTML                    = -272;

	        int EV_ETC_ERROR                                = -262;
	        int EV_ISNOT_OPERATED_ERROR                     = -257;
	        int EV_INVALIDE_EVENT_ERROR						        = -259;
	        int EV_DONOT_INITIALIZE_ERROR                   = -256;

	        int EV_SYSTEM_MEMORY_ERROR                      = -80;
	}

	/**
	 * EV_LOAD_FILE is zero. It adds nothing to an OR and no test with & can find it; it is simply
	 * the value left when no other option is set. The other options are single bits, so they
	 * combine: EV_LOAD_EDITOR | EV_LOAD_CHECK_EXTENSION gives 0x120.
	 */
	@SuppressWarnings("javadoc")
	public
	interface EV_FILE_LOAD_TYPE {

	        int EV_LOAD_FILE                        = 0x00000000;
	        int EV_LOAD_MEMORY                      = 0x00000001;
	        int EV_LOAD_USE_ONLY_MEMORY             = 0x00000002;
	        int EV_LOAD_FORCED                      = 0x00000004;
	        int EV_LOAD_SMS                         = 0x00000010;
	        int EV_LOAD_EDITOR                      = 0x00000020;
	        int EV_LOAD_CHANGE_COLOR                = 0x00000040;
	        int EV_LOAD_NOT_DRAW                    = 0x00000080;

	        /**
	         * 0x400 is listed before 0x100 and 0x200, but the three bits are still distinct, so
	         * the order of the lines has no effect.
	         */
	        int EV_LOAD_VIEWMODE                    = 0x00000400;

	        int EV_LOAD_CHECK_EXTENSION				= 0x00000100;

	        int EV_LOAD_FILE_DIRECT                 = 0x00000200;

	        /**
	         * WHOLEPAGE, WIDTH, HEIGHT and ORIGINAL are single bits from 0x1000 to 0x8000.
	         * ZOOM_WHOLE, 0x1200, is 0x1000 | 0x200, and 0x200 is the bit of EV_LOAD_FILE_DIRECT.
	         * So (flags & EV_LOAD_FILE_DIRECT) != 0 also holds for EV_LOAD_ZOOM_WHOLE, and (flags
	         * & EV_LOAD_ZOOM_WHOLEPAGE) != 0 holds for both whole-page names.
	         */
	        int EV_LOAD_ZOOM_WHOLEPAGE        = 0x00001000;
	        int EV_LOAD_ZOOM_WHOLE            = 0x00001200;
	        int EV_LOAD_ZOOM_WIDTH            = 0x00002000;
	        int EV_LOAD_ZOOM_HEIGHT           = 0x00004000;
	        int EV_LOAD_ZOOM_ORIGINAL         = 0x00008000;

	}

	/**
	 * Three single bits, so changes combine: height and width together give 0x0003, and adding
	 * rotation gives 0x0007.
	 */
	@SuppressWarnings("javadoc")
	public
	interface EV_FRAMESIZE_MODIFY_TYPE {

	        int EV_FRAMESIZE_MODIFY_HEIGHT                  = 0x0001; 
	        int EV_FRAMESIZE_MODIFY_WIDTH                   = 0x0002; 
	        int EV_FRAMESIZE_MODIFY_ROTATION				                = 0x0004;
	}

	/**
	 * Seven distinct bits from 0x01 to 0x40; all of them set together give 0x7F.
	 */
	@SuppressWarnings("javadoc")
	public
	interface EV_FRAME_TEXTBOX_MASK {

	        int eEV_FRAME_TEXT_SERO_ALIGN      = 0x0001;
	        int eEV_FRAME_TEXT_DIRECTION      = 0x0002;
	        int eEV_FRAME_TEXT_NOAUTOTEXT     = 0x0004;
	        int eEV_FRAME_TEXT_FITTEXTTOSHAPE = 0x0008;
	        int eEV_FRAME_TEXT_FITSHAPETOTEXT = 0x0010;
	        int eEV_FRAME_TEXT_MARGIN         = 0x0020;
	        int eEV_FRAME_TEXT_WRAP           = 0x0040;


	}

	/**
	 * Six placement choices, 0 to 5. They are compared with == and never combined. This group uses
	 * the BR_ prefix where the groups around it use eEV_ or EV_.
	 */
	@SuppressWarnings("javadoc")
	public
	interface EV_FRAME_TEXTBOX_VERTICALTYPE {

	    int BR_FRAME_TEXTBOX_VERTI_TOP   =        0;
	    int BR_FRAME_TEXTBOX_VERTI_MIDDLE =       1;
	    int BR_FRAME_TEXTBOX_VERTI_BOTTOM =       2;
	    int BR_FRAME_TEXTBOX_VERTI_CENTER_TOP =   3;
	    int BR_FRAME_TEXTBOX_VERTI_CENTER_MIDDLE= 4;
	    int BR_FRAME_TEXTBOX_VERTI_CENTER_BOTTOM=  5;

	}

	/**
	 * The queries form two runs. The first, 0 to 3, holds the presentation, HWP and word queries;
	 * the second starts at 256 (0x100) and runs without a gap to 271 for the sheet queries. No
	 * name uses 4 to 255. SHEET_SELECTION_HAVE_COMMENT has no eEV_ prefix, unlike its neighbours,
	 * and must be written exactly as it stands.
	 */
	@SuppressWarnings("javadoc")
	public
	interface EV_GET_FLAG_TYPE {

	        int       eEV_PPT_CAN_CLONE                     =0;
	        int       eEV_PPT_CAN_HYPERLINK                 =1;
	        int       eEV_HWP_DISTRIBUTE_DOCUMENT           =2;
	        int       eEV_WORD_HAS_TABLE_IN_TEXTBOX         =3;

	        int       eEV_SHEET_HAS_COMMENT                 =256;
	        int       SHEET_SELECTION_HAVE_COMMENT          =257;
	        int       eEV_SHEET_CONDFMT_COUNT_ALL           =258;
	        int       eEV_SHEET_CONDFMT_RULECOUNT_BY_CURRENT_SELECTIONRANGE=259;  
	        int       eEV_SHEET_CONDFMT_RULECOUNT_BY_CURRENT_WORKSHEET     =260;
	        int       eEV_SHEET_PRINTOPTION                 =261;
	        int       eEV_SHEET_PAGEORDER                   =262;
	        int       eEV_SHEET_FIT_PAGEWIDTH               =263;
	        int       eEV_SHEET_FIT_PAGEHEIGHT              =264;
	        int       eEV_SHEET_FIT_USERSCALE               =265;
	        int       eEV_SHEET_FIT_ISAUTO                  =266;
	        int       eEV_SHEET_AUTOSAVE_AVAILABLE          =267;
	        int       eEV_SHEET_PRINT_AREA                  =268;
	        int       eEV_SHEET_PRINT_FIT_SCALE             =269;        
	        int       eEV_SHEET_PROTECT_PASSWORD_STATUS     =270;
	        int       eEV_SHEET_NEW_FILE                    =271;


	}

	/**
	 * Go-to targets 0 to 6 in a row, one target per value.
	 */
	@SuppressWarnings("javadoc")
	public
	interface EV_GOTO_TITLE {

	        int eEV_GOTO_PAGE  =       0; 

	        int eEV_GOTO_SECTION =     1;

	        int eEV_GOTO_BOOKMARK =   2;

	        int eEV_GOTO_MEMO =   3;

	        int eEV_GOTO_FOOTNOTE=  4;

	        int eEV_GOTO_ENDNOTE =  5;

	        int eEV_GOTO_TABLE   =  6;

	}

	/**
	 * Twelve single bits, 0x001 to 0x800, with no gap, so any set of guide options fits in the low
	 * twelve bits; eEV_GRID_SNAP2GRID | eEV_GRID_SHOW_GRID, for example, gives 0x009.
	 */
	@SuppressWarnings("javadoc")
	public
	interface EV_GUIDES_MASK {

	        int eEV_GRID_SNAP2GRID              = 0x00000001;
	        int eEV_GRID_SNAP2OTHER             = 0x00000002;
	        int eEV_GRID_GAP_CHANGE             = 0x00000004;
	        int eEV_GRID_SHOW_GRID              = 0x00000008;
	        int eEV_GRID_SHOW_SMARTGUIDES       = 0x00000010;
	        int eEV_GRID_SMARTGUIDES_SIDES      = 0x00000020;
	        int eEV_GRID_SMARTGUIDES_CENTER     = 0x00000040;
	        int eEV_GRID_SMARTGUIDES_GAP        = 0x00000080;

	        int eEV_GRID_SHOW_GUIDES            = 0x00000100;
	        int eEV_GRID_SHOW_PGAE_GUIDES       = 0x00000200;
	        int eEV_GRID_SHOW_MARGIN_GUIDES     = 0x00000400;
	        int eEV_GRID_SHOW_PARA_GUIDES       = 0x00000800;

	}

	/**
	 * The actions 0 to 7 are plain numbers compared with ==. Only the mask is meant to be used
	 * with &.
	 */
	@SuppressWarnings("javadoc")
	public
	interface EV_HID_ACTION {

	        int eEV_HID_ACTION_DOWN         = 0x0000;
	        int eEV_HID_ACTION_MOVE         = 0x0001;
	        int eEV_HID_ACTION_UP           = 0x0002;
	        int eEV_HID_ACTION_DBLCK        = 0x0003;
	        int eEV_HID_ACTION_LONGPRESS    = 0x0004;
	        int eEV_HID_ACTION_CANCEL       = 0x0005;
	        int eEV_HID_ACTION_SET          = 0x0006;       
	        int eEV_HID_ACTION_UNKNOWN      = 0x0007;
	        /**
	         * value & 0x00FF keeps only the low byte, where all eight actions lie; 0x0102 &
	         * 0x00FF, for example, is 0x0002, eEV_HID_ACTION_UP.
	         */
	        int eEV_HID_ACTION_MASK         = 0x00FF;
	}

	/**
	 * Link target kinds 0 to 13 run in a row. EV_TO_TEL, at 13, has no LINK_ in its name, unlike
	 * the others.
	 */
	@SuppressWarnings("javadoc")
	public
	interface EV_HYPERLINK_TYPE {

	        int EV_LINK_TO_START_DOC = 0;

	        int EV_LINK_TO_BOOKMARK = 1;

	        int EV_LINK_TO_URL = 2;

	        int EV_LINK_TO_EMAIL = 3;

	        int EV_LINK_TO_MEMO = 4;

	        int EV_LINK_TO_FIRSTPAGE = 5;

	        int EV_LINK_TO_LASTPAGE = 6;

	        int EV_LINK_TO_NEXTPAGE = 7;

	        int EV_LINK_TO_PREVPAGE = 8;

	        int EV_LINK_TO_SLIDE_GOTOPAGE = 9;


	        int EV_LINK_TO_CUSTOMSHOW = 10;

	        int EV_LINK_TO_FILE = 11;
	        int EV_LINK_TO_HEADING = 12;

	        int EV_TO_TEL = 13;

	        /**
	         * 100 stands apart from the run, so no name uses 14 to 99; a new target kind given 14
	         * keeps the run unbroken.
	         */
	        int EV_LINK_TO_REMOVE = 100;

	}

	/**
	 * Only two values. Increase is zero, the default of an int, so a mode that is never set reads
	 * as an increase.
	 */
	@SuppressWarnings("javadoc")
	public
	interface EV_INC_DEC_FONT_SIZE_MODE {

	        int eEV_INCREASE_FONT_SIZE              = 0x0000;
	        int eEV_DECREASE_FONT_SIZE              = 0x0001;

	}

	/**
	 * Light presets 0 to 14, consecutive, with NONE at zero.
	 */
	@SuppressWarnings("javadoc")
	public
	interface EV_LIGHT_TYPE {

	        int eEV_LIGHT_TYPE_NONE                 = 0;
	        int eEV_LIGHT_TYPE_THREE_POINT          = 1;
	        int eEV_LIGHT_TYPE_BALANCE              = 2;
	        int eEV_LIGHT_TYPE_SOFT                 = 3;
	        int eEV_LIGHT_TYPE_HARSH                = 4;
	        int eEV_LIGHT_TYPE_FLOOD                = 5;
	        int eEV_LIGHT_TYPE_CONTRASTING          = 6;
	        int eEV_LIGHT_TYPE_MORNING              = 7;
	        int eEV_LIGHT_TYPE_SUNRISE              = 8;
	        int eEV_LIGHT_TYPE_SUNSET               = 9;
	        int eEV_LIGHT_TYPE_CHILLY               = 10;
	        int eEV_LIGHT_TYPE_FREEZING             = 11;
	        int eEV_LIGHT_TYPE_TWO_POINT            = 12;
	        int eEV_LIGHT_TYPE_GLOW                 = 13;
	        int eEV_LIGHT_TYPE_BRIGHT_ROOM          = 14;

	}

	/**
	 * 58 locales numbered 0 to 57 with no gap. The order is not alphabetical, so a new locale
	 * takes 58 instead of a place by name. HEBREW (27) and HEBREW2 (50) are two separate values.
	 */
	@SuppressWarnings("javadoc")
	public
	interface EV_LOCALE_TYPE {
	        int       eEV_LOCALE_UK_ENGLISH             = 0;
	        int       eEV_LOCALE_KOREAN                 = 1;
	        int       eEV_LOCALE_BULGARIAN              = 2;
	        int       eEV_LOCALE_CROATIAN               = 3;
	        int       eEV_LOCALE_CZECH                  = 4;
	        int       eEV_LOCALE_DANISH                 = 5;
	        int       eEV_LOCALE_DUTCH                  = 6;
	        int       eEV_LOCALE_FINNISH                = 7;
	        int       eEV_LOCALE_FRENCH                 = 8;
	        int       eEV_LOCALE_GERMAN                 = 9;
	        int       eEV_LOCALE_GREEK                  = 10;
	        int       eEV_LOCALE_HUNGARIAN              = 11;
	        int       eEV_LOCALE_ICELANDIC              = 12;
	        int       eEV_LOCALE_ITALIAN                = 13;
	        int       eEV_LOCALE_MACEDONIAN_FYROM       = 14;
	        int       eEV_LOCALE_NORWEGIAN              = 15;
	        int       eEV_LOCALE_POLISH                 = 16;
	        int       eEV_LOCALE_PORTUGUESE             = 17;
	        int       eEV_LOCALE_ROMANIAN               = 18;
	        int       eEV_LOCALE_SERBIAN                = 19;
	        int       eEV_LOCALE_SLOVAK                 = 20;
	        int       eEV_LOCALE_SLOVENIAN              = 21;
	        int       eEV_LOCALE_SPANISH                = 22;
	        int       eEV_LOCALE_SWEDISH                = 23;
	        int       eEV_LOCALE_TURKISH                = 24;
	        int       eEV_LOCALE_RUSSIAN                = 25;
	        int       eEV_LOCALE_ARABIC                 = 26;
	        int       eEV_LOCALE_HEBREW                 = 27;
	        int       eEV_LOCALE_S_CHINESE              = 28;
	        int       eEV_LOCALE_T_CHINESE_TW           = 29;
	        int       eEV_LOCALE_T_CHINESE_HK           = 30;
	        int       eEV_LOCALE_BRAZILIAN_PORTUGUESE   = 31;
	        int       eEV_LOCALE_SPANISH_MEXICO         = 32;
	        int       eEV_LOCALE_CANADIAN_FRENCH        = 33;
	        int       eEV_LOCALE_US_ENGLISH             = 34;
	        int       eEV_LOCALE_DUTCH_BELGIUM          = 35;
	        int       eEV_LOCALE_ENGLISH_AUSTRAILIA     = 36;
	        int       eEV_LOCALE_ENGLISH_CANADA         = 37;
	        int       eEV_LOCALE_ENGLISH_IRELAND        = 38;
	        int       eEV_LOCALE_FRENCH_SWITZERLAND     = 39;
	        int       eEV_LOCALE_FRENCH_BELGIUM         = 40;
	        int       eEV_LOCALE_GERMAN_SWITZERLAND     = 41;
	        int       eEV_LOCALE_ITALIAN_SWITZERLAND    = 42;
	        int       eEV_LOCALE_RUSSIAN_ISRAEL         = 43;
	        int       eEV_LOCALE_JAPANESE               = 44;
	        int       eEV_LOCALE_KAZAKHSTAN             = 45;
	        int       eEV_LOCALE_LITHUANIAN             = 46;
	        int       eEV_LOCALE_LATVIAN                = 47;
	        int       eEV_LOCALE_ESTONIAN               = 48;
	        int       eEV_LOCALE_VIETNAMES              = 49;
	        int       eEV_LOCALE_HEBREW2                = 50;
	        int       eEV_LOCALE_THAI                   = 51;
	        int       eEV_LOCALE_INDONESIA              = 52;
	        int       eEV_LOCALE_MALAY                  = 53;
	        int       eEV_LOCALE_FARSI                  = 54;
	        int       eEV_LOCALE_UKRAINIAN              = 55;
	        int       eEV_LOCALE_SPANISH_SA             = 56;
	        int       eEV_LOCALE_URDU                   = 57;
	}

	/**
	 * Text attribute bits. Each of the 27 names is a different single bit, so any set of them
	 * combines with |; BOLD | ITALIC, for example, gives 0x60. Some lines are out of bit order,
	 * and no name here uses the bits 0x400, 0x800, 0x800000, 0x40000000 or 0x80000000.
	 */
	@SuppressWarnings("javadoc")
	public
	interface EV_MASK_ATT {
	        int EV_MASK_TEXTATT_HFONT                       = 0x00000001; 
	        int EV_MASK_TEXTATT_EFONT                       = 0x00000002; 
	        int EV_MASK_TEXTATT_HSIZE                       = 0x00000004; 
	        int EV_MASK_TEXTATT_ESIZE                       = 0x00000008; 
	        int EV_MASK_TEXTATT_NORMAL                      = 0x00000010; 
	        int EV_MASK_TEXTATT_BOLD                        = 0x00000020; 
	        int EV_MASK_TEXTATT_ITALIC                      = 0x00000040; 
	        int EV_MASK_TEXTATT_UNDERLINE                   = 0x00000080; 
	        int EV_MASK_TEXTATT_STRIKEOUT                   = 0x00000100; 
	        int EV_MASK_TEXTATT_OUTLINE                     = 0x00000200; 
	        int EV_MASK_TEXTATT_SUBSCRIPT                   = 0x00001000; 
	        int EV_MASK_TEXTATT_SUPERSCRIPT                 = 0x00002000; 
	        int EV_MASK_TEXTATT_TEXTCOLOR                   = 0x00004000; 
	        int EV_MASK_TEXTATT_TEXTBGCOLOR                 = 0x00008000; 
	        int EV_MASK_TEXTATT_EMBOSS                              = 0x00010000; 
	        int EV_MASK_TEXTATT_ENGRAVE                     = 0x00020000; 
	        int EV_MASK_TEXTATT_UNDERLINE_DOUBLE    = 0x00040000;
	        int EV_MASK_TEXTATT_DSTRIKEOUT                  = 0x00200000;
	        int EV_MASK_TEXTATT_UNDERLINE_COLOR             = 0x00400000;
	        /**
	         * DOUBLEA 0x100000 comes before SINGLEA 0x80000, the lower bit, though the two are
	         * still distinct.
	         */
	        int EV_MASK_TEXTATT_UNDERLINE_DOUBLEA   = 0x00100000;
	        int EV_MASK_TEXTATT_UNDERLINE_SINGLEA   = 0x00080000;
	        int EV_MASK_TEXTATT_FONTSCALE                   = 0x01000000;
	        int EV_MASK_TEXTATT_SPACING                             = 0x02000000;
	        int EV_MASK_TEXTATT_UNDERLINE_COLOR_THEME       = 0x10000000;
	        /**
	         * 0x4000000 has one digit fewer than 0x10000000 above it. It is bit 26, between
	         * SPACING 0x2000000 and TEXTBGCOLOR_THEME 0x8000000.
	         */
	        int EV_MASK_TEXTATT_TEXTCOLOR_THEME             = 0x4000000;
	        int EV_MASK_TEXTATT_TEXTBGCOLOR_THEME   = 0x8000000;
	        int EV_MASK_TEXTATT_UNDERLINE_AUTO_COLOR   = 0x20000000; 
	}

	/**
	 * The direction values are bits: FROM_TOP 0x01, FROM_RIGHT 0x02, FROM_DOWN 0x04 and FROM_LEFT
	 * 0x08. The values below are built from them and from IN 0x10, OUT 0x20, 0x100 and 0x200.
	 * Because so many values share bits, tell sub-types apart by comparing the whole value with
	 * ==; (v & 0x04) != 0, for example, is true for seven different names here.
	 */
	public interface EV_SLIDESHOW_ANIMATION_EXT_SUB_TYPE
	{
		public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_NONE  					 = 0;			//  TYPE : - / ATTRTYPE : - 

		//! Enter
		public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_FROM_DOWN  					 = 0x04;	//  TYPE : Enter / ATTRTYPE : Wipe, Fly In, Float In
		public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_FROM_TOP   					 = 0x01;	//  TYPE : Enter / ATTRTYPE : Wipe, Fly In, Float In
		public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_FROM_LEFT  					 = 0x08;	//  TYPE : Enter / ATTRTYPE : Fly In, Float In
		public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_FROM_RIGHT 					 = 0x02;	//  TYPE : Enter / ATTRTYPE : Wipe, Fly In, Float In
		/**
		 * Each diagonal is the OR of two directions: LEFT_UP 0x09 = LEFT 0x08 | TOP 0x01, RIGHT_UP
		 * 0x03 = RIGHT | TOP, RIGHT_DOWN 0x06 = RIGHT | DOWN and LEFT_DOWN 0x0C = LEFT | DOWN.
		 */
		public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_FROM_LEFT_UP    			     = 0x09;	//  TYPE : Enter / ATTRTYPE : Fly In
		public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_FROM_RIGHT_UP   			     = 0x03;	//  TYPE : Enter / ATTRTYPE : Fly In
		public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_FROM_RIGHT_DOWN 			     = 0x06;	//  TYPE : Enter / ATTRTYPE : Fly In
		public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_FROM_LEFT_DOWN  			     = 0x0C;	//  TYPE : Enter / ATTRTYPE : Fly In
		/**
		 * HORIZONTAL_IN 0x1A is IN 0x10 | 0x0A, the value of VERTICAL, and VERTICAL_IN 0x15 is IN
		 * 0x10 | 0x05, the value of HORIZONTAL.
		 */
		public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_HORIZONTAL_IN  				 = 0x1A;	//  TYPE : Enter / ATTRTYPE : Fly In, Unfold
		public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_VERTICAL_IN  				     = 0x15;	//  TYPE : Enter / ATTRTYPE : Fly In, Unfold
		/**
		 * As numbers, HORIZONTAL 0x05 is TOP 0x01 | DOWN 0x04, and VERTICAL 0x0A is RIGHT 0x02 |
		 * LEFT 0x08.
		 */
		public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_HORIZONTAL  					 = 0x05;	//  TYPE : Enter / ATTRTYPE : Fly In(우측 드래프밍 때 처리) PowerPoint에 존재하지 않는 타입
		public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_VERTICAL  						 = 0x0A;	//  TYPE : Enter / ATTRTYPE : Fly In(우측 드래프밍 때 처리) PowerPoint에 존재하지 않는 타입

		//! Leave
		public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_IN							     = 0x10; 	//  TYPE : Leave / ATTRTYPE : Fly Out, Float Out
		/**
		 * The screen-bottom values add the DOWN bit: 0x14 = IN 0x10 | 0x04, and 0x24 = OUT 0x20 |
		 * 0x04.
		 */
		public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_OUT  							 = 0x20;	//  TYPE : Leave / ATTRTYPE : Fly Out, Float Out
		public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_IN_TO_SCREEN_BOTTOM  			 = 0x14;	//  TYPE : Leave / ATTRTYPE : Fly Out, Contract 
		public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_OUT_FROM_SCREEN_BOTTOM  		 = 0x24;	//  TYPE : Leave / ATTRTYPE : Fly Out, Contract 
		/**
		 * These add 0x100 (the SLIHTLY names) or 0x200 (the screen-centre names) to IN or OUT, so
		 * the low byte of 0x110, 0x120, 0x210 and 0x220 is IN or OUT alone.
		 */
		public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_IN_SLIHTLY  					 = 0x110; 	//  TYPE : Leave / ATTRTYPE : Fly Out 
		public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_OUT_SLIHTLY  					 = 0x120;	//  TYPE : Leave / ATTRTYPE : Fly Out
		public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_IN_FROM_SCREEN_CENTER	  		 = 0x210; 	//  TYPE : Leave / ATTRTYPE : Contract, Shrink & Turn
		public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_OUT_FROM_SCREEN_CENTER  		 = 0x220;	//  TYPE : Leave / ATTRTYPE : Contract, Shrink & Turn
		/**
		 * HORIZONTAL_OUT 0x2A is OUT 0x20 | 0x0A, and VERTICAL_OUT 0x25 is OUT 0x20 | 0x05,
		 * matching the pattern of the two _IN values above.
		 */
		public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_HORIZONTAL_OUT  				 = 0x2A;	//  TYPE : Leave / ATTRTYPE : Fly Out, Unfold, Contract
		public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_VERTICAL_OUT  					 = 0x25;	//  TYPE : Leave / ATTRTYPE : Fly Out, Unfold, Contract
	}

	/**
	 * 49 effects numbered 0 to 48 in a row, one per name, with NONE at zero. The bracketed notes
	 * follow the five fields of the layout line above.
	 */
	public interface EV_SLIDESHOW_EFFECT_TYPE
	{
		// specification : [FirstDraw, FinalEffect, DurationTime, OverallDur, Effect Range]	
		public static final int eEV_SLIDESHOW_EFFECT_NONE = 0;							// specification없음.
		public static final int eEV_SLIDESHOW_EFFECT_CROP = 1;							// specification없음.
		public static final int eEV_SLIDESHOW_EFFECT_FADE = 2;							// [ , , ,1, None]
		public static final int eEV_SLIDESHOW_EFFECT_PUSH = 3;							// [ , , , 0.6(0.2 clip), to incomm]
		public static final int eEV_SLIDESHOW_EFFECT_WIPE = 4;							// [None, Final, 0.4, 0.2(0.4 in - 0.6 out), use pen]
		public static final int eEV_SLIDESHOW_EFFECT_BREAKS = 5;						// [First, None, 1, 1, None]		//Transition지원 안함.
		public static final int eEV_SLIDESHOW_EFFECT_APPEAR = 6;						// [First, Final, 0, 1, To final]
		public static final int eEV_SLIDESHOW_EFFECT_RANDOMBARS = 7;					// [First, Final, 0.3, 0.6, Rectangle range]
		public static final int eEV_SLIDESHOW_EFFECT_SHAPES = 8;						// [First, Final, 0.3, 0.6, Rectangle range]
		public static final int eEV_SLIDESHOW_EFFECT_UNCOVER = 9;						// [First, Final, 0.2, 0.5, rotate middle center]
		public static final int eEV_SLIDESHOW_EFFECT_COVER = 10;						// [None, Final, 0.2, 0.5, rotate middle center]
		public static final int eEV_SLIDESHOW_EFFECT_BLINK = 11;						// [First, First, 0.3, 0.8, None]
		public static final int eEV_SLIDESHOW_EFFECT_DISSOLVE = 12;						// [None, Final, 0, 1, Use PEN]
		public static final int eEV_SLIDESHOW_EFFECT_CHECKERBOARD = 13;					// [First, Final, 0, 1, Rect Range]
		public static final int eEV_SLIDESHOW_EFFECT_BLINDS = 14;						// [None, Final, 0.1, 0.3, Long Ellipse Range]
		public static final int eEV_SLIDESHOW_EFFECT_CLOCK = 15;						// [None, Final, 0.228, 0.3, middle, center]
		public static final int eEV_SLIDESHOW_EFFECT_WATER = 16;						// [First, Final, 0, 1(0.4 in - 0.6 out), Rect Range]
		public static final int eEV_SLIDESHOW_EFFECT_HONEYCOMB = 17;					// [First, First, 0.3, 0.6(0.4 in - 0.3 out - 0.3 out), None]
		public static final int eEV_SLIDESHOW_EFFECT_GLITTER = 18;						// [First, First, 0.5, 0.7(0.6 in & out), None]		//Wedge to Out & In포함.
		public static final int eEV_SLIDESHOW_EFFECT_MAIZE = 19;						// [First, Final, 0.3, 0.6, Long Ellipse Range]
		public static final int eEV_SLIDESHOW_EFFECT_SHRED = 20;						// [First, First, 0.4, 0.8(0.6 in - 0.2 out - 0.3 out), None]
		public static final int eEV_SLIDESHOW_EFFECT_SWITCH = 21;						// [First, None, 0.5, 0.5, None] 					//'Switch' = 'Flip' 이전 버전
		public static final int eEV_SLIDESHOW_EFFECT_FLIP = 22;							// [First, Final, 0.6 0.6(transit position & rotate), middle center]
		public static final int eEV_SLIDESHOW_EFFECT_GALLERY = 23;						// [First, Final, 0.6 0.6(transit position & rotate), middle center]
		public static final int eEV_SLIDESHOW_EFFECT_CUBE = 24;							// [First, Final, 0.2, 0.6(0.5 fadeIn pos + 0.1 fadeIn rotate)]
		public static final int eEV_SLIDESHOW_EFFECT_DOORS = 25;						// [First, Final, 0.2 0.6(0.5 fadeIn pos + 0.1 fadeIn rotate)]
		public static final int eEV_SLIDESHOW_EFFECT_BOX = 26;							// [First, Final, 0.2, 0.6(0.5 fadeIn pos + 0.1 fadeIn rotate)]
		public static final int eEV_SLIDESHOW_EFFECT_ZOOM = 27;							// [None, Final, 0.27, 0.2(fadeIn - fadeOut), middle center]
		public static final int eEV_SLIDESHOW_EFFECT_GOTO = 28; 						// [None, Final, 0.35, 0.38, LongEllipse Range]
		public static final int eEV_SLIDESHOW_EFFECT_FERRISWHEEL = 29;					// specification없음.
		public static final int eEV_SLIDESHOW_EFFECT_CONVEYOR = 30;						// specification없음.
		public static final int eEV_SLIDESHOW_EFFECT_ROTATE = 31;						// specification없음.
		public static final int eEV_SLIDESHOW_EFFECT_WINDOW = 32;						// specification없음.
		public static final int eEV_SLIDESHOW_EFFECT_ORBIT = 33;						// specification없음.
		public static final int eEV_SLIDESHOW_EFFECT_FLYTHROUGH = 34;					// [Next, Final, 0.8, 0.6(fade in & zoom rotate), middle center]
		public static final int eEV_SLIDESHOW_EFFECT_FALLOVER = 35;						// [First, Final, 0.4, 0.5 (drop + fade), middle center]
		public static final int eEV_SLIDESHOW_EFFECT_DRAPE = 36;						// [First, Final, 0.4, 0.8 (fade in & out), middle center]
		public static final int eEV_SLIDESHOW_EFFECT_CURTAINS = 37;						// [First, Final, 0.4, 0.8 (fade in & out), middle center]
		public static final int eEV_SLIDESHOW_EFFECT_WIND = 38;							// [First, None, 0.4, 0.6 (move left + fade in/out), None]
		public static final int eEV_SLIDESHOW_EFFECT_PRESTIGE = 39;						// [First, Final, 0.2, 0.4+0.6(0.2 fade in + 0.6 spin)]  //Shutters포함.
		public static final int eEV_SLIDESHOW_EFFECT_FRACTURE = 40;						// [First, Final, 0.4, 0.9(0.6 in + 0.3 out), rect 1 4 7]
		public static final int eEV_SLIDESHOW_EFFECT_CRUSH = 41;						// [First, Final, 0.4, 0.9(0.6 in + 0.3 out), middle center]
		public static final int eEV_SLIDESHOW_EFFECT_PEELOFF = 42;						// [First, Final, 0, 0.6(fade out & out polar diamond), corner]
		public static final int eEV_SLIDESHOW_EFFECT_PAGECURL = 43;						// [First, Final, 0.6, 1(1 out + 0.1 scroll out), corner]
		public static final int eEV_SLIDESHOW_EFFECT_AIRPLANE = 44;					// [Next, First, 0.35, 0.9(0.8 in & out), middle center]
		public static final int eEV_SLIDESHOW_EFFECT_ORIGAMI = 45;						// [First, Final, 0.35, 1.5(0.1 in + 0.1 buildin + 1 out), None]
		public static final int eEV_SLIDESHOW_EFFECT_COMB = 46;							// [First, First, 1, 1(key frame : 0, 0.5...), corner]				//Blend포함.
		public static final int eEV_SLIDESHOW_EFFECT_RANDOM = 47;						// [First, Final, 0.4, 0.5 (drop + fade), middle center]	//Random transition(hidden option).
		public static final int eEV_SLIDESHOW_EFFECT_ETC = 48;							// [First, Final, 0.6, 0.6, allRange]								//etc.
	}

	/**
	 * The commands start at 1, so zero, the default of an int, matches none of them.
	 */
	public interface EV_SLIDESHOW_PLAY_TYPE
	{
	    public int eEV_SLIDESHOW_PLAY_PREV			= 1;
	    public int eEV_SLIDESHOW_PLAY_NEXT			= 2;
	    public int eEV_SLIDESHOW_PLAY_FIRST			= 3;
	    public int eEV_SLIDESHOW_PLAY_LAST			= 4;
	    public int eEV_SLIDESHOW_PLAY_PAGE			= 5;
	    public int eEV_SLIDESHOW_PLAY_STOP			= 6;
	}

	/**
	 * Slide layouts 0 to 13 in a row, with NONE at zero.
	 */
	public interface EV_SLIDE_TEMPLATE_TYPE
	{
		 public static final int eEV_SLIDE_TEMPLATE_NONE  						=  0;
		 public static final int eEV_SLIDE_TEMPLATE_TITLE  						=  1;
		 public static final int eEV_SLIDE_TEMPLATE_TITLE_OBJECT  				=  2;
		 public static final int eEV_SLIDE_TEMPLATE_SECTION_HEADER  			=  3; 
		 public static final int eEV_SLIDE_TEMPLATE_TWO_OBJECTS  				=  4;
		 public static final int eEV_SLIDE_TEMPLATE_TWO_TEXT_TWO_OBJECTS 		=  5;
		 public static final int eEV_SLIDE_TEMPLATE_TITLE_ONLY  				=  6;
		 public static final int eEV_SLIDE_TEMPLATE_BLANK  						=  7;
		 public static final int eEV_SLIDE_TEMPLATE_TITLE_OBJECT_CAPTION  		=  8;
		 public static final int eEV_SLIDE_TEMPLATE_PICTURE_CAPTION  			=  9;
		 public static final int eEV_SLIDE_TEMPLATE_VERTICALTEXT  				=  10;
		 public static final int eEV_SLIDE_TEMPLATE_VERTICALTITLE_TEXT  		=  11;
		 public static final int eEV_SLIDE_TEMPLATE_OBJECT  					=  12;
	     public static final int eEV_SLIDE_TEMPLATE_MASTER_LAYOUT               =  13;
	}

	/**
	 * Status bits. The 33 names fill all 32 bits of an int, so this group has no free bit, and
	 * CANSPLIT_CELL and CANFORMCOPY share one.
	 */
	public interface EV_STATUS
	{
		public static final int EV_EDITOR_REDO                 = 0x00000001;
		public static final int EV_EDITOR_UNDO                 = 0x00000002;
		public static final int EV_EDITOR_CANSAVE_FILE         = 0x00000004;
		/**
		 * MODIFIED 0x10 is listed before OVERWIDTH 0x08. The two bits are still distinct.
		 */
		public static final int EV_EDITOR_MODIFIED             = 0x00000010;
		public static final int EV_EDITOR_OVERWIDTH            = 0x00000008;
		public static final int EV_EDITOR_CARETINTABLE         = 0x00000020;
		public static final int EV_EDITOR_CELLMARKING          = 0x00000800;
		public static final int EV_EDITOR_CANINSERT_CELL       = 0x00001000;
		public static final int EV_EDITOR_CANSELECT_ROW_CELL   = 0x20000000;
		public static final int EV_EDITOR_CANSELECT_COL_CELL   = 0x40000000;
		public static final int EV_EDITOR_CANDELETECOL_CELL    = 0x00000040;
		public static final int EV_EDITOR_CANDELETEROW_CELL    = 0x00000080;
		/**
		 * Same bit, 0x00008000, as EV_EDITOR_CANFORMCOPY: (status & EV_EDITOR_CANSPLIT_CELL) != 0
		 * is true whenever either state is reported, and the value cannot tell them apart.
		 */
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
		 * As an int, 0x80000000 is Integer.MIN_VALUE (-2147483648). A status with this bit set is
		 * negative, so test it with (status & EV_EDITOR_CANOBJECT) != 0; status > 0, or (status &
		 * flag) > 0, fails for it.
		 */
		public static final int EV_EDITOR_CANOBJECT     	   = 0x80000000;		
	}

	/**
	 * SELECTALL is 0x00000001, the same bit as EV_EDITOR_REDO, so it means "select all" only in
	 * the extended status word. Tested against the main status, it reads the redo bit.
	 */
	public interface EV_STATUS_EX 
	{
		public static final int EV_EDITOR_EX_SELECTALL		= 0x00000001;
	}

	/**
	 * Four summary bits; all of them set together give 0x0F.
	 */
	public interface EV_SUMMARY_MASK
	{
		public static final int eEV_SUMMARY_TITLE          	  	= 0x00000001;
	    public static final int eEV_SUMMARY_AUTHOR         		= 0x00000002;
	    public static final int eEV_SUMMARY_MODIFIED_BY    		= 0x00000004;
	    public static final int eEV_SUMMARY_SAVE_PREVIEW   		= 0x00000008;
	}

	/**
	 * From 0x1 to 0x40000, every bit except 0x10, 0x20, 0x40 and 0x80 has two names: 0x100, for
	 * example, is both ROWHEADING and CELL_COLOR. A mask can only be read with the set of names
	 * the receiving call expects, since the value alone does not say which of the pair is meant,
	 * and one switch cannot hold both names of a pair.
	 */
	public interface EV_TABLE_PROPERTY_TYPE 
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
		/**
		 * From 0x80000 to 0x400000 each bit has a single name.
		 */
		public static final int EV_TABLE_PROPERTY_USE_CELL_MARGIN   = 0x00080000;
		public static final int EV_TABLE_PROPERTY_PROTECTED         = 0x00100000;
		public static final int EV_TABLE_PROPERTY_EDITABLE          = 0x00200000;
		public static final int EV_TABLE_PROPERTY_DIRTY             = 0x00400000;
		public static final int EV_TABLE_PROPERTY_CELL_COLOR_DIFF   = 0x00040000;
	}

	/**
	 * Six single bits from 0x020 to 0x400; nothing in this group uses the bits below 0x020. The
	 * three defaults are ORs of these bits, and as constant expressions they are compile-time
	 * constants too.
	 */
	public interface EV_TABLE_STYLE_OPTION 
	{
		public static final int EV_TABLE_STYPE_MASK_BAND1HORZ   	    = 0x200;
		public static final int EV_TABLE_STYPE_MASK_BAND1VERT   	    = 0x400;
		public static final int EV_TABLE_STYPE_MASK_LASTCOL     		= 0x100;
		public static final int EV_TABLE_STYPE_MASK_LASTROW     	    = 0x040;
		public static final int EV_TABLE_STYPE_MASK_FIRSTCOL    		= 0x080;
		public static final int EV_TABLE_STYPE_MASK_FIRSTROW    		= 0x020;

		/**
		 * 0x080 | 0x020 | 0x200 = 0x2A0: first column, first row and the first horizontal band.
		 */
		public static final int EV_TABLE_STYPE_MASK_WORD_DEFAULT       	= 	(EV_TABLE_STYPE_MASK_FIRSTCOL 
																			| EV_TABLE_STYPE_MASK_FIRSTROW 
																			| EV_TABLE_STYPE_MASK_BAND1HORZ);
		/**
		 * 0x200 | 0x400 = 0x600: both first bands and nothing else.
		 */
		public static final int EV_TABLE_STYPE_MASK_WORD_DRAW_DEFAULT	=  (EV_TABLE_STYPE_MASK_BAND1HORZ | EV_TABLE_STYPE_MASK_BAND1VERT);
		/**
		 * 0x200 | 0x020 = 0x220: the first horizontal band and the first row.
		 */
		public static final int EV_TABLE_STYPE_MASK_SLIDE_DEFAULT       =  (EV_TABLE_STYPE_MASK_BAND1HORZ | EV_TABLE_STYPE_MASK_FIRSTROW);
	}

	/**
	 * Theme sets 0 to 4 in a row, with the user set at zero.
	 */
	public interface EV_THEMESET
	{
		public int eEV_THEMESET_USER       = 0;     ///< User
		public int eEV_THEMESET_OFFICE     = 1;     ///< Office
		public int eEV_THEMESET_SOLID      = 2;     ///< Solid
		public int eEV_THEMESET_GRADATION  = 3;     ///< Gradation
		public int eEV_THEMESET_WOOD       = 4;     ///< WOOD
	}

	/**
	 * Twelve single bits, 1 to 2048, with no gap once NO_DRAW_PENDRAW (8, listed last) is counted.
	 * DEFAULT is bit 1 rather than zero, so it combines like the others: DEFAULT | PAGE_CACHE, for
	 * example, gives 2049.
	 */
	public interface EV_THUMBNAIL_OPTION_TYPE
	{
	    public final int eEV_THUMBNAIL_OPTION_DEFAULT                  					= 1;
	    public final int eEV_THUMBNAIL_OPTION_NO_CACHE_NO_BITMAPSCALE  					= 2;
	    public final int eEV_THUMBNAIL_OPTION_DRAW_CR_SPACE_TAB							= 4;
	    public final int eEV_THUMBNAIL_OPTION_PPT_SLIDE_MANAGER							= 16;
	    public final int eEV_THUMBNAIL_OPTION_DRAW_PDF_ANNOTATION						= 32;
	    public final int eEV_THUMBNAIL_OPTION_DRAW_DIM_WORD_HEADER_FOOTER               = 64;
	    public final int eEV_THUMBNAIL_OPTION_SKIP_DECO_ICON							= 128;
	    public final int eEV_THUMBNAIL_OPTION_EXCEPT_GRAPHIC_OBJECT						= 256;
	    public final int eEV_THUMBNAIL_OPTION_EXCEPT_BACKGROUND							= 512;
	    public final int eEV_THUMBNAIL_OPTION_SKIP_TABLE_GRID							= 1024;
	    public final int eEV_THUMBNAIL_OPTION_PAGE_CACHE								= 2048;
	    public final int eEV_THUMBNAIL_OPTION_NO_DRAW_PENDRAW							= 8;	//Draw INK 그리지 않음.
	}

	/**
	 * The ids 0 to 2 are consecutive, and eEV_TIMER_MAX, 3, is one past the last id, equal to the
	 * number of ids.
	 */
	public interface EV_TIMER_ID 
	{
		public final int eEV_DEFAULT_TIMER				= 0;
		public final int eEV_SLIDESHOW_TIMER			= 1;
		public final int eEV_FLICK_TIMER				= 2;
		public final int eEV_TIMER_MAX					= 3;
	}

	/**
	 * Apart from NONE, each kind is a single bit from 1 to 4096 (TEXT_ATTR is 4096, though it is
	 * listed third). NONE, -1, has every bit set in two's complement, so (type & X) != 0 is true
	 * for NONE with any X; check for NONE with == before any bit test.
	 */
	public interface EV_TRACK_CHANGE_TYPE 
	{
		public final int eEV_CHANGE_TYPE_NONE              		= -1;
		public final int eEV_CHANGE_TYPE_TEXT_INSERT       		= 1;
		public final int eEV_CHANGE_TYPE_TEXT_DELETE       		= 2;
		public final int eEV_CHANGE_TYPE_TEXT_ATTR         		= 4096;
		public final int eEV_CHANGE_TYPE_MEMO_INSERT	    	= 4;
		public final int eEV_CHANGE_TYPE_MEMO_DELETE	    	= 8;
		public final int eEV_CHANGE_TYPE_SHAPE_INSERT      		= 16;
		public final int eEV_CHANGE_TYPE_SHAPE_DELETE      		= 32;
		public final int eEV_CHANGE_TYPE_IMAGE_INSERT      		= 64;
		public final int eEV_CHANGE_TYPE_IMAGE_DELETE      		= 128;
		public final int eEV_CHANGE_TYPE_TABLE_INSERT    		= 256;
		public final int eEV_CHANGE_TYPE_TABLE_DELETE      		= 512;
		public final int eEV_CHANGE_TYPE_INK_INSERT       		= 1024;
		public final int eEV_CHANGE_TYPE_INK_DELETE	       		= 2048;
	}

	/**
	 * STRING is zero, so no test with & can find it; it is the value left when no other bit is
	 * set. The other requests are single bits except PREV and END.
	 */
	public interface EV_TTS_REQUEST_TYPE 
	{	
		public int eEV_SEND_STRING      					= 0x0000;		/// < 문자열
		public int eEV_SEND_CELL	    					= 0x0001;		/// < Cell 읽기		
		public int eEV_SEND_START_POS	    				= 0x0002;		/// < 커서 위치 문자열 읽기
		public int eEV_SEND_BOUNDARY	    				= 0x0004;		/// < 커서 좌 / 우 위치 읽기		

		public int eEV_SEND_MARKING		    				= 0x0010;		/// < 마킹한 문자열
		public int eEV_SEND_FOCUS						    = 0x0100;		/// < 객체에 Fcous 주는용도
		public int eEV_SEND_WORD_PROTECT 					= 0x1000;       /// < Word  프라텍트 상태 알림용.

		//뷰 타입 확인용.
		public int eEV_SEND_TEXTLINE_PART					= 0x2000;		/// < Word Page View 일때 Text 라인 하나를 경게로 처리 해야함.
		public int eEV_SEND_SUPPORT_SCROLL					= 0x4000;		/// <  Tts 사용시 tts 문자열로 scroll 을 지원한다

		/**
		 * PREV 0x3000 is WORD_PROTECT 0x1000 | TEXTLINE_PART 0x2000, and END 0xFFFF sets every one
		 * of the low sixteen bits. A & test for 0x1000 or 0x2000 is therefore also true for both,
		 * so compare these two with ==.
		 */
		public int eEV_SEND_PREV	    					= 0x3000;		/// < 시스템 커서 왼쪽 읽기.
		public int eEV_SEND_END 							= 0xFFFF;		/// < Tts Stop 시킬때. 

	}

	/**
	 * Styles 0 to 17 in a row, then the two sheet accounting styles at 31 and 32; no name here
	 * uses 18 to 30.
	 */
	public interface EV_UNDERLINE_STYLE
	{
		public static final int eEV_UNDERLINE_STYLE_NONE        			= 0;		///< None Underline
		public static final int eEV_UNDERLINE_STYLE_SINGLE      			= 1;		///< Single Underline
		public static final int eEV_UNDERLINE_STYLE_WORDS       			= 2;		///< Words Underline
		public static final int eEV_UNDERLINE_STYLE_DOUBLE      			= 3;		///< Double Underline
		public static final int eEV_UNDERLINE_STYLE_DOTTED      			= 4;		///< Dotted Underline
		public static final int eEV_UNDERLINE_STYLE_DASH        			= 5;		///< Dash Underline
		public static final int eEV_UNDERLINE_STYLE_DASHLONG			    = 6;		///< DashLong Underline
		public static final int eEV_UNDERLINE_STYLE_DOTDASH					= 7;		///< DotDash Underline
		public static final int eEV_UNDERLINE_STYLE_DOTDOTDASH		  		= 8;		///< DotDotDash Underline
		public static final int eEV_UNDERLINE_STYLE_WAVY			    	= 9;		///< Wavy Underline
		public static final int eEV_UNDERLINE_STYLE_WAVYDOUBLE				= 10;		///< WavyDouble Underline
		public static final int eEV_UNDERLINE_STYLE_THICK			        = 11;		///< Thick Underline

		///< Additional Underline Style
		public static final int eEV_UNDERLINE_STYLE_DOTTEDHEAVY				= 12;		///< DottedHeavy Underline
		public static final int eEV_UNDERLINE_STYLE_DASHHEAVY		    	= 13;		///< DashHeavy Underline
		public static final int eEV_UNDERLINE_STYLE_DASHLONGHEAVY	    	= 14;		///< DashLongHeavy Underline
		public static final int eEV_UNDERLINE_STYLE_DOTDASHHEAVY			= 15;		///< DotDashHeavy Underline
		public static final int eEV_UNDERLINE_STYLE_DOTDOTDASHHEAVY		    = 16;		///< DotDotDashHeavy Underline
		public static final int eEV_UNDERLINE_STYLE_WAVYHEAVY		  		= 17;		///< WavyHeavy Underline

		public static final int eEV_UNDERLINE_STYLE_SHEET_ACCOUNTING_SINGLE	= 31;
		public static final int eEV_UNDERLINE_STYLE_SHEET_ACCOUNTING_DOUBLE	= 32;
	}

	/**
	 * Undo and redo actions 0 to 13 in a row, with NONE at zero.
	 */
	public interface EV_UNREDO_ACTION
	{
		public static final int EV_UNREDO_ACTION_NONE                				= 0;
		public static final int EV_UNREDO_ACTION_ADD                				= 1;
		public static final int EV_UNREDO_ACTION_DELETE             				= 2;
		public static final int EV_UNREDO_ACTION_MOVE               				= 3;
		public static final int EV_UNREDO_ACTION_CHANGE             				= 4;
		public static final int EV_UNREDO_ACTION_SLIDE_BACKGROUND   				= 5;
		public static final int EV_UNREDO_ACTION_SLIDE_HIDE							= 6;
		public static final int EV_UNREDO_ACTION_SLIDE_LAYOUT						= 7;
		public static final int EV_UNREDO_ACTION_SLIDE_ALL_BACKGROUND				= 8;
		public static final int EV_UNREDO_ACTION_THEME_CHANGE						= 9;
		public static final int EV_UNREDO_ACTION_THEME_ADD							= 10;
		public static final int EV_UNREDO_ACTION_SLIDE_ALL_FOOTER					= 11;
		public static final int EV_UNREDO_ACTION_SLIDE_TRANSITION					= 12;
		public static final int EV_UNREDO_ACTION_SLIDE_ANIMATION					= 13;
	}

	/**
	 * View modes 1 to 9, with no name at zero; eEV_MAX_SCREEN, 10, is one past the last mode.
	 */
	public interface EV_VIEWMODE_TYPE
	{
		public int eEV_VIEWMODE_FITTOWIDTH      	= 1;		///< View Mode : fit to view width mode
		public int eEV_VIEWMODE_FITTOHEIGHT     	= 2;		///< View Mode : fit to view height mode
		public int eEV_VIEWMODE_FITTOORIGIN     	= 3;		///< View Mode : fit to origin mode
		public int eEV_VIEWMODE_FITTOWHOLEPAGE  	= 4;		///< View Mode : fit to whole page mode
		public int eEV_VIEWMODE_SELRANGE        	= 5;		///< View Mode : fit to selection range mode
		public int eEV_VIEWMODE_FITTOREFLOW     	= 6;		///< View Mode : fit to reflow mode
		public int eEV_VIEWMODE_CHANGETEXTONLY  	= 7;		///< View Mode : change text only mode
		public int eEV_VIEWMODE_BASEFRAME		    = 8;		///< View Mode : basic frame mode
		public int eEV_VIEWMODE_FITTOTEXTWIDTH		= 9;		///< View Mode : fit to text width mode
		public int eEV_MAX_SCREEN	                = 10;       ///< Maximum select screen mode
	}

	/**
	 * 8, 9, 10, 13, 27 and 32 are the ASCII codes of backspace, tab, line feed, carriage return,
	 * escape and space. Android's KeyEvent uses other numbers (KEYCODE_ENTER is 66, where
	 * EV_RETURN is 13), so the two numberings are not interchangeable.
	 */
	public interface EV_VKEYS
	{
	    public static final int EV_BACK = 8;//CHAR_BS
	    public static final int EV_TAB = 9;//CHAR_HT
	    public static final int EV_RETURN = 13;//CHAR_CR
	    /**
	     * 4097 is far outside the other key values, all of which stay below 256.
	     */
	    public static final int EV_CTRL_SHIFT = 4097;
	    public static final int EV_LINEFEED = 10;//CHAR_LF
	    public static final int EV_ESCAPE = 27;//CHAR_ESC

	    public static final int EV_SPACE = 32;
	    /**
	     * 33 to 47 form an unbroken run of paging, arrow and editing keys.
	     */
	    public static final int EV_PRIOR = 33;
	    public static final int EV_NEXT = 34;
	    public static final int EV_END = 35;
	    public static final int EV_HOME = 36;
	    public static final int EV_LEFT = 37;
	    public static final int EV_UP = 38;
	    public static final int EV_RIGHT = 39;
	    public static final int EV_DOWN = 40;
	    public static final int EV_SELECT = 41;
	    public static final int EV_PRINT = 42;
	    public static final int EV_EXECUTE = 43;
	    public static final int EV_SNAPSHOT = 44;
	    public static final int EV_INSERT = 45;
	    public static final int EV_DELETE = 46;
	    public static final int EV_HELP = 47;

	    public static final int EV_SCROLL = 145;

	    public static final int EV_F4 = 115;

	    /**
	     * The three modifier keys are 16 to 18, listed from high to low.
	     */
	    public static final int EV_ALT = 18;
	    public static final int EV_CONTROL = 17;
	    public static final int EV_SHIFT = 16;
	}

	/**
	 * Area bits 1, 2 and 4. The scale bits in the next group are 8 to 128, so the two groups use
	 * no common bit and one area and one scale can share an int: ACTIVE_SHEET | FIT_PAGE = 17.
	 * Then 17 & 7 gives back the area, 1, and 17 & 248 gives back the scale, 16.
	 */
	public interface PRINT_XLS_MODE_AREA {
		public static final int eEV_XLS_PRINT_ACTIVE_SHEET	= 1;
		public static final int eEV_XLS_PRINT_ENTIRE_WORKBOOK = 2;
		public static final int eEV_XLS_PRINT_SELECTED_AREA	= 4;
	}

	/**
	 * Five single bits from 8 to 128, listed out of order.
	 */
	public interface PRINT_XLS_MODE_SCALE {
		public static final int eEV_XLS_PRINT_FIT_ALLCOLUMN	= 32;
		public static final int eEV_XLS_PRINT_FIT_ALLROW		= 64;
		public static final int eEV_XLS_PRINT_FIT_NOSCALE	= 8;
		public static final int eEV_XLS_PRINT_FIT_PAGE		= 16;
		public static final int eEV_XLS_PRINT_FIT_USER		= 128;
	}

	/*
	 * Groups that the code names only as a whole (implements, imports); the engine defines their
	 * values.
	 */
	public interface EV_BOOKMARK_EDITOR_MODE {}
	/**
	 * These interfaces, like EV_BOOKMARK_EDITOR_MODE above, declare no fields, so implementing one
	 * brings no names into a class.
	 */
	public interface EV_BORDER_LINE_WIDTH_PREFIX {}
	public interface EV_BORDER_STYLE {}
	public interface EV_BULLET_NUMBERING {}
	public interface EV_CARET_DIRECTION_TYPE {}
	public interface EV_CARET_MARK {}
	public interface EV_CELL_DELETE_MODE {}
	public interface EV_CELL_INSERT_DELETE {}
	public interface EV_CELL_INSERT_MODE {}
	public interface EV_CHART_BAR_TYPE {}
	public interface EV_CHART_EFFECT {}
	public interface EV_CHAR_INPUT {}
	public interface EV_CLIPBOARD_MODE {}
	public interface EV_DOCTYPE {}
	public interface EV_EDITOR_TYPE {}
	public interface EV_EDIT_CURSOR_MODE {}
	public interface EV_EDIT_OBJECT_BASE_TYPE {}
	public interface EV_EDIT_OBJECT_POINT_TYPE {}
	public interface EV_GUI_EVENT {}
	public interface EV_HEADER_FOOTER_ACTION {}
	public interface EV_HEADER_FOOTER_NAVIGATION {}
	public interface EV_HEADER_FOOTER_TEMPLATE {}
	public interface EV_HEADER_FOOTER_TYPE {}
	public interface EV_IMAGE_MASK {}
	public interface EV_INDENTATION {}
	public interface EV_KEY_TYPE {}
	public interface EV_MOVE_TYPE {}
	public interface EV_PAGEBREAK_TYPE {}
	public interface EV_PAGELAYOUT_SCOPE {}
	public interface EV_PAGE_BORDER_APPLY_TO {}
	public interface EV_PARAGRAPH_ALIGN {}
	public interface EV_PARAGRAPH_MASK {}
	public interface EV_PEN_MODE {}
	public interface EV_REDO_UNDO {}
	public interface EV_ROTATE_TYPE {}
	public interface EV_SCROLL_COMMAND_TYPE {}
	public interface EV_SCROLL_FACTOR_TYPE {}
	public interface EV_SELECT_CELL_MODE {}
	public interface EV_SHAPE_3DFORMAT_BEVELTYPE_PRESET {}
	public interface EV_SHAPE_3DROTATION_PRESET {}
	public interface EV_SHAPE_CROPPING_SELECTOR {}
	public interface EV_SHAPE_FILL_SELECTOR {}
	public interface EV_SHAPE_FORMAT_SELECTOR {}
	public interface EV_SHAPE_GRADIENT_DIRECTION {}
	public interface EV_SHAPE_GRADIENT_TYPE {}
	public interface EV_SHAPE_LINE_ARROW_TYPE {}
	public interface EV_SHAPE_LINE_COLOR_SELECTOR {}
	public interface EV_SHAPE_LINE_STYLE_DASH {}
	public interface EV_SHAPE_SHADOW_PRESET {}
	public interface EV_SHEERT_CHART_DIMENSIONS {}
	public interface EV_SHEET_AREA_SUB_CHART_TYPE {}
	public interface EV_SHEET_BAR_SUB_CHART_TYPE {}
	public interface EV_SHEET_BUBBLE_SUB_CHART_TYPE {}
	public interface EV_SHEET_CHART_AXIS {}
	public interface EV_SHEET_CHART_LEGEND {}
	public interface EV_SHEET_CHART_SERIES {}
	public interface EV_SHEET_CHART_TYPE {}
	public interface EV_SHEET_COLUMN_SUB_CHART_TYPE {}
	public interface EV_SHEET_DOUGHNUT_SUB_CHART_TYPE {}
	public interface EV_SHEET_EDIT {}
	public interface EV_SHEET_EDITOR_STATUS {}
	public interface EV_SHEET_FORMAT {}
	public interface EV_SHEET_FORMULA_ERR_TYPE {}
	public interface EV_SHEET_LINE_SUB_CHART_TYPE {}
	public interface EV_SHEET_PIE_SUB_CHART_TYPE {}
	public interface EV_SHEET_RADAR_SUB_CHART_TYPE {}
	public interface EV_SHEET_SCATTER_SUB_CHART_TYPE {}
	public interface EV_SHEET_STOCK_SUB_CHART_TYPE {}
	public interface EV_SHEET_SURFACE_SUB_CHART_TYPE {}
	public interface EV_TABLE_STYLE_TYPE {}
	public interface EV_TEXTMARK_DIRECTION_TYPE {}
	public interface EV_WORD_BORDER_SELECTOR {}
	public interface EV_WORD_BULLET_TYPE {}
	public interface EV_WORD_CELL_EQUAL_WIDTH_HEIGHT {}
	public interface EV_WORD_CELL_MERGE_SEP {}
	public interface EV_ZOOM_TYPE {}
}
