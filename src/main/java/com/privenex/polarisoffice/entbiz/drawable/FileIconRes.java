/*
 * Maps file-type names to R.drawable ids, one icon per type; FileLabelRes declares the same 26
 * names for R.string ids.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import com.privenex.polarisoffice.entbiz.R;

/**
 * Drawables that the code names, each the generated R value of its resource.
 * Written by scripts/gen-resources.py from the names the sources use.
 */
public final class FileIconRes {
    /**
     * Names are upper-case type keys in alphabetical order, each reading the drawable whose name
     * is its lower-case form.
     */
    public static final int ASC = R.drawable.asc;
    public static final int CSV = R.drawable.csv;
    public static final int DOC = R.drawable.doc;
    public static final int DOCM = R.drawable.docm;
    public static final int DOCX = R.drawable.docx;
    public static final int DOT = R.drawable.dot;
    public static final int DOTX = R.drawable.dotx;
    public static final int HWP = R.drawable.hwp;
    /**
     * IMAGE and OTHER are generic entries beside the extension names.
     */
    public static final int IMAGE = R.drawable.image;
    public static final int ODT = R.drawable.odt;
    public static final int OTHER = R.drawable.other;
    public static final int PDF = R.drawable.pdf;
    public static final int POT = R.drawable.pot;
    public static final int POTX = R.drawable.potx;
    public static final int PPS = R.drawable.pps;
    public static final int PPSX = R.drawable.ppsx;
    public static final int PPT = R.drawable.ppt;
    public static final int PPTM = R.drawable.pptm;
    public static final int PPTX = R.drawable.pptx;
    public static final int RTF = R.drawable.rtf;
    public static final int TXT = R.drawable.txt;
    public static final int XLS = R.drawable.xls;
    public static final int XLSM = R.drawable.xlsm;
    public static final int XLSX = R.drawable.xlsx;
    public static final int XLT = R.drawable.xlt;
    /**
     * A name added here has no counterpart in FileLabelRes until it is added there too.
     */
    public static final int XLTX = R.drawable.xltx;
}
