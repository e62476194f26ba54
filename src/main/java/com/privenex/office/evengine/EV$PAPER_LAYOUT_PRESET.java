package com.privenex.office.evengine;

public class EV$PAPER_LAYOUT_PRESET implements Cloneable {
    public boolean bGutterAtTop;
    public int nAlert;
    public int nGutter;
    public int nHeight;
    public int nMarginBottom;
    public int nMarginLeft;
    public int nMarginRight;
    public int nMarginTop;
    public int nPageSizeID;
    public int nType;
    public int nWidth;
    final EV outer;

    /**
     * Every field returns to zero or false, matching a newly constructed preset.
     */
    void clear() {
        this.nType = 0;
        this.nPageSizeID = 0;
        this.nWidth = 0;
        this.nHeight = 0;
        this.nMarginTop = 0;
        this.nMarginLeft = 0;
        this.nMarginBottom = 0;
        this.nMarginRight = 0;
        this.nGutter = 0;
        this.bGutterAtTop = false;
        this.nAlert = 0;
    }

    /**
     * Ints and one boolean only, so the shallow copy shares nothing but outer.
     */
    protected EV$PAPER_LAYOUT_PRESET clone() throws CloneNotSupportedException {
        return (EV$PAPER_LAYOUT_PRESET) super.clone();
    }

    public EV$PAPER_LAYOUT_PRESET(EV outer) {
        this.outer = outer;
    }
}
