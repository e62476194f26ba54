/*
 * Maps the same 26 file-type names as FileIconRes to R.string ids, so a type's icon and label
 * share a field name while their values come from different resource types.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import com.privenex.polarisoffice.entbiz.R;

/**
 * Strings that the code names, each the generated R value of its resource.
 * Written by scripts/gen-resources.py from the names the sources use.
 */
public final class FileLabelRes {
    /**
     * Each field reads the string resource of exactly its own name; getString on Resources turns
     * the id into text.
     */
    public static final int ASC = R.string.ASC;
    public static final int CSV = R.string.CSV;
    public static final int DOC = R.string.DOC;
    public static final int DOCM = R.string.DOCM;
    public static final int DOCX = R.string.DOCX;
    public static final int DOT = R.string.DOT;
    public static final int DOTX = R.string.DOTX;
    public static final int HWP = R.string.HWP;
    /**
     * IMAGE and OTHER label the generic entries, as in FileIconRes.
     */
    public static final int IMAGE = R.string.IMAGE;
    public static final int ODT = R.string.ODT;
    public static final int OTHER = R.string.OTHER;
    public static final int PDF = R.string.PDF;
    public static final int POT = R.string.POT;
    public static final int POTX = R.string.POTX;
    public static final int PPS = R.string.PPS;
    public static final int PPSX = R.string.PPSX;
    public static final int PPT = R.string.PPT;
    public static final int PPTM = R.string.PPTM;
    public static final int PPTX = R.string.PPTX;
    public static final int RTF = R.string.RTF;
    public static final int TXT = R.string.TXT;
    public static final int XLS = R.string.XLS;
    public static final int XLSM = R.string.XLSM;
    public static final int XLSX = R.string.XLSX;
    public static final int XLT = R.string.XLT;
    /**
     * Ids of drawables and strings are not interchangeable even under the same name, so
     * FileIconRes.X and FileLabelRes.X cannot stand in for each other.
     */
    public static final int XLTX = R.string.XLTX;
}
