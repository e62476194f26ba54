package com.privenex.office.evengine;

public class EV$HEADER_FOOTER_TEMPLATE implements Cloneable {
    public int eHeaderFooterTemplateType;
    public int eHeaderFooterType;
    public int nTargetPageNum;
    final EV outer;

    void clear() {
        this.nTargetPageNum = 0;
        this.eHeaderFooterType = 0;
        this.eHeaderFooterTemplateType = 0;
    }

    /**
     * A shallow copy is enough because all fields are ints.
     */
    protected EV$HEADER_FOOTER_TEMPLATE clone() throws CloneNotSupportedException {
        return (EV$HEADER_FOOTER_TEMPLATE) super.clone();
    }

    /**
     * Both type fields start at zero, the same values clear() restores.
     */
    public EV$HEADER_FOOTER_TEMPLATE(EV outer) {
        this.outer = outer;
        this.eHeaderFooterType = 0;
        this.eHeaderFooterTemplateType = 0;
    }
}
