package com.privenex.office.evengine;

public class EV$LOWVISIONBOOKMARK_INFO implements Cloneable {
    public int nScreenOffsetX;
    public int nScreenOffsetY;
    public int nViewMode;
    public int nZoom;
    final EV outer;

    public EV$LOWVISIONBOOKMARK_INFO(EV outer) {
        this.outer = outer;
    }

    void clear() {
        this.nZoom = 0;
        this.nScreenOffsetX = 0;
        this.nScreenOffsetY = 0;
        this.nViewMode = 0;
    }

    /**
     * Every field is an int, so this shallow copy shares only the outer reference with the
     * original.
     */
    protected EV$LOWVISIONBOOKMARK_INFO clone() throws CloneNotSupportedException {
        return (EV$LOWVISIONBOOKMARK_INFO) super.clone();
    }
}
