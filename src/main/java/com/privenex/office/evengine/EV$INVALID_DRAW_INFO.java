package com.privenex.office.evengine;

public class EV$INVALID_DRAW_INFO implements Cloneable {
    /**
     * The flag is an int, not a boolean; clear() sets it to 0.
     */
    public int bInvalidFlag;
    public int nBottom;
    public int nLeft;
    public int nRight;
    public int nTop;
    final EV outer;

    public EV$INVALID_DRAW_INFO(EV outer) {
        this.outer = outer;
    }

    void clear() {
        this.bInvalidFlag = 0;
        this.nBottom = 0;
        this.nTop = 0;
        this.nRight = 0;
        this.nLeft = 0;
    }

    /**
     * All fields are ints, so the copy is independent.
     */
    protected EV$INVALID_DRAW_INFO clone() throws CloneNotSupportedException {
        return (EV$INVALID_DRAW_INFO) super.clone();
    }
}
