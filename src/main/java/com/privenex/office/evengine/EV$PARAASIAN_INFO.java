package com.privenex.office.evengine;

public class EV$PARAASIAN_INFO implements Cloneable {
    public int bUndo;
    public int nAllowSplitHanWord;
    public int nEaLnBrk;
    public int nHangingPunct;
    final EV outer;

    public EV$PARAASIAN_INFO(EV outer) {
        this.outer = outer;
    }

    void clear() {
        this.nAllowSplitHanWord = 0;
        this.nHangingPunct = 0;
        this.nEaLnBrk = 0;
        this.bUndo = 0;
    }

    /**
     * All four fields are ints, so the shallow copy is complete and independent.
     */
    protected EV$PARAASIAN_INFO clone() throws CloneNotSupportedException {
        return (EV$PARAASIAN_INFO) super.clone();
    }
}
