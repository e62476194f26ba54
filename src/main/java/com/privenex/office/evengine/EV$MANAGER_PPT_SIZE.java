package com.privenex.office.evengine;

public class EV$MANAGER_PPT_SIZE implements Cloneable {
    public int a_Height;
    public int a_Width;
    final EV outer;

    public EV$MANAGER_PPT_SIZE(EV outer) {
        this.outer = outer;
    }

    void clear() {
        this.a_Height = 0;
        this.a_Width = 0;
    }

    /**
     * Height and width are ints, so the copy shares only outer.
     */
    protected EV$MANAGER_PPT_SIZE clone() throws CloneNotSupportedException {
        return (EV$MANAGER_PPT_SIZE) super.clone();
    }
}
