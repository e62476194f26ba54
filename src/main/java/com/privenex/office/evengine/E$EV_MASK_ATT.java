package com.privenex.office.evengine;

/**
 * Bit flags naming which text attributes a request sets. OR them together, for example BOLD |
 * ITALIC = 0x00000060.
 */
@SuppressWarnings("javadoc")
public
interface E$EV_MASK_ATT {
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
        /**
         * No flag uses 0x400 or 0x800, so SUBSCRIPT starts at 0x1000.
         */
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
         * DOUBLEA (0x00100000) is the higher bit even though it is listed after UNDERLINE_COLOR,
         * and SINGLEA below it is 0x00080000.
         */
        int EV_MASK_TEXTATT_UNDERLINE_DOUBLEA   = 0x00100000;
        int EV_MASK_TEXTATT_UNDERLINE_SINGLEA   = 0x00080000;
        int EV_MASK_TEXTATT_FONTSCALE                   = 0x01000000;
        int EV_MASK_TEXTATT_SPACING                             = 0x02000000;
        int EV_MASK_TEXTATT_UNDERLINE_COLOR_THEME       = 0x10000000;
        /**
         * 0x4000000 equals 0x04000000. No flag uses 0x00800000.
         */
        int EV_MASK_TEXTATT_TEXTCOLOR_THEME             = 0x4000000;
        int EV_MASK_TEXTATT_TEXTBGCOLOR_THEME   = 0x8000000;
        /**
         * 0x20000000 is the highest flag and stays below the sign bit, so ORing every flag still
         * gives a positive int.
         */
        int EV_MASK_TEXTATT_UNDERLINE_AUTO_COLOR   = 0x20000000; 
}
