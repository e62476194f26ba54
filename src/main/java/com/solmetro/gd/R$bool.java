package com.solmetro.gd;

/**
 * Every ID here carries type byte 0x07. For example, 2131165195 is 0x7F07000B.
 */
public final class R$bool {
    /**
     * Code reads the bool's value from the resource table at runtime. The value may differ by
     * device configuration while this ID stays the same.
     */
    public static final int gd_sb_tutorial_portrait_only = 2131165195;
}
