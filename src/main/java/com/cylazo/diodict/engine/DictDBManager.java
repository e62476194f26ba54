/*
 * Classifies integer dictionary codes into families by fixed code sets or ranges.
 */
package com.cylazo.diodict.engine;

public class DictDBManager {
    public static boolean isArabicDictOnly(int sDictCode) {
        if (2560 == sDictCode || 2561 == sDictCode || 294 == sDictCode || 295 == sDictCode || 296 == sDictCode) {
            return true;
        }
        return false;
    }

    public static boolean isOxfordDict(int sDictCode) {
        // Codes 1280 to 1535 inclusive match, so 1280 and 1535 return true and 1536 returns false.
        if (1280 > sDictCode || 1535 < sDictCode) {
            return false;
        }
        return true;
    }

    public static boolean isVanDaleDict(int sDictCode) {
        if (2607 == sDictCode || 2609 == sDictCode || 2608 == sDictCode || 2606 == sDictCode) {
            return true;
        }
        return false;
    }
}
