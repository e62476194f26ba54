/*
 * Maps a small integer index to a Windows code-page charset name, or to utf-8 for one index,
 * through a single static switch. The class holds no state and each call is independent. Many
 * indexes share the same name, and any index outside 0 to 35 falls through to a default.
 */
package com.privenex.filemanager.charset;

public final class CharsetTable {

    /**
     * Returns a non-null name for every int input. For example, getCharsetName(17) yields
     * windows-932, while both 1 and 27 yield windows-1251, so the index cannot be recovered from
     * the name.
     */
    public static String getCharsetName(int index) {
        String charset;

        // Each case assigns once and breaks, so no case falls through into the next.
        switch (index) {
            case 0:
                charset = "windows-1256";
                break;
            case 1:
                charset = "windows-1251";
                break;
            case 2:
                charset = "windows-950";
                break;
            case 3:
                charset = "windows-936";
                break;
            case 4:
                charset = "windows-950";
                break;
            case 5:
                charset = "windows-1252";
                break;
            case 6:
                charset = "windows-1252";
                break;
            case 7:
                charset = "windows-949";
                break;
            case 8:
                charset = "windows-1257";
                break;
            case 9:
                charset = "windows-1252";
                break;
            case 10:
                charset = "windows-1252";
                break;
            case 11:
                charset = "windows-1252";
                break;
            case 12:
                charset = "windows-1253";
                break;
            case 13:
                charset = "windows-1255";
                break;
            case 14:
                charset = "windows-950";
                break;
            case 15:
                charset = "windows-1252";
                break;
            case 16:
                charset = "windows-1252";
                break;
            case 17:
                charset = "windows-932";
                break;
            case 18:
                charset = "windows-1251";
                break;
            case 19:
                charset = "windows-949";
                break;
            case 20:
                charset = "windows-1257";
                break;
            case 21:
                charset = "windows-1257";
                break;
            case 22:
                charset = "windows-1251";
                break;
            case 23:
                charset = "windows-1252";
                break;
            case 24:
                charset = "windows-950";
                break;
            case 25:
                charset = "windows-1252";
                break;
            case 26:
                charset = "windows-950";
                break;
            case 27:
                charset = "windows-1251";
                break;
            case 28:
                charset = "windows-950";
                break;
            case 29:
                charset = "windows-950";
                break;
            case 30:
                charset = "windows-950";
                break;
            case 31:
                charset = "windows-1252";
                break;
            case 32:
                charset = "windows-1252";
                break;
            case 33:
                charset = "windows-1254";
                break;
            case 34:
                charset = "windows-1258";
                break;
            // Index 35 is the only case that returns utf-8; every other index, listed or not, gets
            // a windows- name.
            case 35:
                charset = "utf-8";
                break;
            // Negative indexes and indexes of 36 or more land here, so getCharsetName(-1) and
            // getCharsetName(36) both return windows-949, the same value as cases 7 and 19.
            default:
                charset = "windows-949";
                break;
        }

        return charset;
    }
}
