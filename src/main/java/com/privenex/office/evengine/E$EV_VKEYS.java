package com.privenex.office.evengine;

public interface E$EV_VKEYS
{
    public static final int EV_BACK = 8;//CHAR_BS
    public static final int EV_TAB = 9;//CHAR_HT
    public static final int EV_RETURN = 13;//CHAR_CR
    /**
     * 4097 is 0x1001, not EV_CONTROL | EV_SHIFT (which gives 17), so this key cannot be built from
     * or tested as the two modifier codes.
     */
    public static final int EV_CTRL_SHIFT = 4097;
    public static final int EV_LINEFEED = 10;//CHAR_LF
    public static final int EV_ESCAPE = 27;//CHAR_ESC

    /**
     * Codes 32 to 47 run without gaps, so a range check over this block also matches EV_SELECT
     * through EV_HELP.
     */
    public static final int EV_SPACE = 32;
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

    public static final int EV_ALT = 18;
    public static final int EV_CONTROL = 17;
    public static final int EV_SHIFT = 16;
}
