package com.privenex.office.evengine;

/**
 * Settings for a new or opened document: paths, screen and paper sizes, colours, locale and scale.
 */
public class EV$NEW_DOC implements Cloneable {
    public boolean bByMemoryInSaveFunctionOnly;
    public int bEditSymbolMask;
    public int bLandScape;
    public boolean bMoveToLeftTop;
    public int dwPageBgColor;
    public int dwTextColor;
    public int eNewTemplatePPT;
    public int ePPTPaperType;
    public int iScale;
    public short nLoadType;
    public int nLocale;
    public int nOpenScale;
    public int nPaperHeight;
    public int nPaperWidth;
    public int nScreenHeight;
    public int nScreenWidth;
    public String szBookMarkPath;
    public String szFilePath;
    public String szTempPath;
    final EV outer;

    /**
     * Paths become empty strings, not null; before the first clear() they are null.
     */
    void clear() {
        this.szFilePath = "";
        this.nLoadType = (short) 0;
        this.eNewTemplatePPT = 0;
        this.ePPTPaperType = 0;
        this.nScreenWidth = 0;
        this.nScreenHeight = 0;
        this.bLandScape = 0;
        this.dwPageBgColor = 0;
        this.dwTextColor = 0;
        this.nOpenScale = 0;
        this.bMoveToLeftTop = false;
        this.iScale = 0;
        this.bEditSymbolMask = 0;
        this.nPaperWidth = 0;
        this.nPaperHeight = 0;
        this.nLocale = 0;
        this.szTempPath = "";
        this.szBookMarkPath = "";
    }

    /**
     * The shallow copy shares the path strings, which are immutable, and copies every primitive.
     */
    protected EV$NEW_DOC clone() throws CloneNotSupportedException {
        return (EV$NEW_DOC) super.clone();
    }

    public EV$NEW_DOC(EV outer) {
        this.outer = outer;
    }
}
