package com.privenex.office.evengine;


/**
 * Object kinds as plain int codes, not a bit set. 0x0000–0x001C run in sequence, and each is
 * compared as a whole value.
 */
@SuppressWarnings("javadoc")
public
interface E$EV_EDIT_OBJECT_TYPE {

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
         * 0x001D–0x001F continue that sequence after eEV_OBJECT_HORIZONTALLINE (0x001C).
         */
        int	eEV_OBJECT_TEXTANNOTATION_A             = 0x001d;
        int	eEV_OBJECT_TEXTANNOTATION_B             = 0x001e;
        int	eEV_OBJECT_TEXTANNOTATION_C             = 0x001f;

        /**
         * Same value as eEV_OBJECT_TEXTANNOTATION_A (0x1d == 0x001d), so a switch cannot have a
         * case for both constants, and a code of 29 matches either name.
         */
        int	eEV_OBJECT_HWP_CHART					= 0x1d;
        
        /**
         * Table drawing modes step by 0x10 from 0x20. ERASE (0x30) lies numerically between DRAW
         * and REDRW even though it is listed after both.
         */
        int	eEV_OBJECT_TABLE_DRAW                   = 0x0020;
        int	eEV_OBJECT_TABLE_REDRW                  = 0x0040;
        int	eEV_OBJECT_TABLE_ERASE                  = 0x0030;
        int eEV_OBJECT_TABLE_NEW_DRAW	            = 0x0050;
        int eEV_OBJECT_FREEFORM_LINE	            = 0x0060;
        int eEV_OBJECT_PATH_ANIMATION_LINE	        = 0x0080;
        int eEV_OBJECT_PATH_ANIMATION_RECTANGLE		= 0x0090;
        /**
         * 0x0070 sits just below the 0x0071–0x0077 multi-selection codes.
         */
        int eEV_OBJECT_POLY_DATA		            = 0x0070;

        int eEV_OBJECT_MULTI                        = 0x0071;

        int eEV_OBJECT_CELL_RESIZE   	            = 0x00B0;
        int eEV_OBJECT_CELL_RESIZE_START            = 0x00C0;
        
        /**
         * 0x0072–0x0077 are contiguous, with MULTI_LINE at 0x0073 ahead of MULTI_TEXTFRAME at
         * 0x0074.
         */
        int eEV_OBJECT_MULTI_SHAPE                  = 0x0072;
        int eEV_OBJECT_MULTI_TEXTFRAME              = 0x0074;
        int eEV_OBJECT_MULTI_LINE                   = 0x0073;
        int eEV_OBJECT_MULTI_CHART                  = 0x0075;
        int eEV_OBJECT_MULTI_GROUP                  = 0x0076;
        int eEV_OBJECT_MULTI_TABLE                  = 0x0077;
        
        int	eEV_OBJECT_STICKY_NOTE			        = 0x0100;
        
        int eEV_OBJECT_DROPCAP			            = 0x00A0;
        
        int	eEV_OBJECT_WORD_ART_2003                = 0x00C1;

        int	eEV_OBJECT_EQUATION_FRAME               = 0x00C2;

        int	eEV_OBJECT_HWP_WORD_ART_FRAME	        = 0x00C3;

        int eEV_OBJECT_BRACE	                    = 0x00C4;

        int eEV_OBJECT_SMARTART                     = 0x00C5;

        int eEV_OBJECT_SMARTART_CHILD               = 0x00C6;

        int eEV_OBJECT_SMARTART_CHILD_LINE          = 0x00C7;

        /**
         * 0x0FFF covers every type code above and excludes 0x1000. ANDing with it drops
         * eEV_OBJECT_SELECTED_CLICK, so 0x1005 & 0x0FFF gives 0x0005, the image code.
         */
        int eEV_OBJECT_ONLY                         = 0x0FFF;
        /**
         * 0x7FFF is the largest value that fits in 15 bits.
         */
        int	eEV_OBJECT_MAX                          = 0x7FFF;
        /**
         * A single bit above the 12-bit type range, so it can be ORed onto any type code without
         * altering the code itself.
         */
        int	eEV_OBJECT_SELECTED_CLICK               = 0x1000;
}
