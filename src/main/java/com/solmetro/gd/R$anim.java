package com.solmetro.gd;

/**
 * Android resource IDs pack three fields as 0xPPTTEEEE: package, type, entry. For example, fadein
 * is 2130968606, which is 0x7F04001E: package 0x7F, type 0x04 (anim), entry 0x1E.
 */
public final class R$anim {
    /**
     * These are compile-time constants, so javac copies the numbers into every class that uses
     * them. A changed value only takes effect after those classes are recompiled.
     */
    public static final int fadein = 2130968606;
    public static final int fadeout = 2130968607;
}
