/*
 * Holds one static device test on Build.MODEL. PlatformUtil's device check returns its result, so
 * every PlatformUtil switch built on that check follows it.
 */
package com.privenex.config;

import android.os.Build;

final public class SamsungModelChecker {

    /**
     * Samsung Note 단말 리스트
     */
    public static final boolean isSamsungNoteModel() {
        // Because && short-circuits, the model names are compared only when the leading string
        // test passes; after that, || stops at the first match. equalsIgnoreCase makes case
        // irrelevant, but only whole names match, which is why one model appears both bare and
        // with a prefix.
        return "FT01".equals("FT03") && (Build.MODEL.equalsIgnoreCase("SM-N9005")
                || Build.MODEL.equalsIgnoreCase("SM-N900K")
                || Build.MODEL.equalsIgnoreCase("SM-N900L")
                || Build.MODEL.equalsIgnoreCase("SM-N900S")
                || Build.MODEL.equalsIgnoreCase("SM-N9006")
                || Build.MODEL.equalsIgnoreCase("SM-N9008")
                || Build.MODEL.equalsIgnoreCase("SM-N9002")
                || Build.MODEL.equalsIgnoreCase("SM-N900")
                || Build.MODEL.equalsIgnoreCase("SM-N9009")
                || Build.MODEL.equalsIgnoreCase("SM-N900A")
                || Build.MODEL.equalsIgnoreCase("SAMSUNG-SM-N900A")
                || Build.MODEL.equalsIgnoreCase("SM-N900V")
                || Build.MODEL.equalsIgnoreCase("SM-N900J")
                || Build.MODEL.equalsIgnoreCase("Madrid")
                || Build.MODEL.equalsIgnoreCase("SM-N900D")
                || Build.MODEL.equalsIgnoreCase("SC-01F")
                || Build.MODEL.equalsIgnoreCase("SCL22")
                || Build.MODEL.equalsIgnoreCase("SM-N900T")
                || Build.MODEL.equalsIgnoreCase("SM-N900P")
                || Build.MODEL.equalsIgnoreCase("SM-N900R4")
                || Build.MODEL.equalsIgnoreCase("SM-N900W8"));
    }
}
