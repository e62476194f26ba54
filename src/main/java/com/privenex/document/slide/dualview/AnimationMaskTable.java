/*
 * Holds seven fixed lookup arrays of seven int entries each, every entry being either 0 or 8, all
 * filled once in a static initializer and exposed as public static fields for other code to index.
 */
package com.privenex.document.slide.dualview;

public final class AnimationMaskTable {

    public static final int[] endFlags;
    public static final int[] everyOtherFlags;
    public static final int[] defaultFlags;
    public static final int[] evenFlags;
    public static final int[] lowerFlags;
    public static final int[] middleFlags;
    public static final int[] startFlags;

    static {
        // All seven arrays are assigned in this single block, so the order here, which differs
        // from the declaration order, has no effect; endFlags and lowerFlags hold equal contents
        // but are separate array objects.
        defaultFlags = new int[] {
            0, 8, 8, 8, 8, 8, 8
        };
        evenFlags = new int[] {
            0, 0, 8, 0, 8, 8, 8
        };
        everyOtherFlags = new int[] {
            0, 0, 8, 0, 8, 0, 8
        };
        lowerFlags = new int[] {
            0, 0, 0, 0, 8, 8, 8
        };
        middleFlags = new int[] {
            0, 0, 0, 0, 8, 8, 0
        };
        endFlags = new int[] {
            0, 0, 0, 0, 8, 8, 8
        };
        startFlags = new int[] {
            8, 8, 8, 8, 0, 8, 8
        };
    }

}
