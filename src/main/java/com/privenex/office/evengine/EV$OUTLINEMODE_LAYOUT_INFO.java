package com.privenex.office.evengine;

public class EV$OUTLINEMODE_LAYOUT_INFO implements Cloneable {
    public int a_nFirstLine;
    public int a_nLevel;
    public int a_nShowLevel;
    public int a_nTextAtt;
    final EV outer;

    public EV$OUTLINEMODE_LAYOUT_INFO(EV outer) {
        this.outer = outer;
    }

    void clear() {
        this.a_nFirstLine = 0;
        this.a_nTextAtt = 0;
        this.a_nShowLevel = 0;
        this.a_nLevel = 0;
    }

    /**
     * Every a_-prefixed field is an int, so the copy shares only the outer reference.
     */
    protected EV$OUTLINEMODE_LAYOUT_INFO clone() throws CloneNotSupportedException {
        return (EV$OUTLINEMODE_LAYOUT_INFO) super.clone();
    }
}
