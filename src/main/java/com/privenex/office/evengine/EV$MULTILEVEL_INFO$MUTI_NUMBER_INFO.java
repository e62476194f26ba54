package com.privenex.office.evengine;

public class EV$MULTILEVEL_INFO$MUTI_NUMBER_INFO implements Cloneable {
    public int bAlign;
    public int nIndent;
    public int nLeftMargin;
    public int nMask;
    public int nNumStyle;
    public String strNumType;
    final EV$MULTILEVEL_INFO outer;
    public EV$FONT_ATT stFontAtt;

    public EV$MULTILEVEL_INFO$MUTI_NUMBER_INFO(EV$MULTILEVEL_INFO outer) {
        this.outer = outer;
        // Font attributes are built with the multilevel info's own outer.
        this.stFontAtt = new EV$FONT_ATT(outer.outer);
    }

    void clear() {
        this.nMask = 0;
        this.strNumType = "";
        this.nNumStyle = 0;
        // Created in the constructor, so it is non-null here.
        this.stFontAtt.clear();
        this.bAlign = 0;
        this.nIndent = 0;
        this.nLeftMargin = 0;
    }

    /**
     * The copy gets its own font-attribute object rather than sharing the original's.
     */
    protected EV$MULTILEVEL_INFO$MUTI_NUMBER_INFO clone() throws CloneNotSupportedException {
        EV$MULTILEVEL_INFO$MUTI_NUMBER_INFO copy = (EV$MULTILEVEL_INFO$MUTI_NUMBER_INFO) super.clone();
        String numType = this.strNumType;
        if (numType != null) {
            copy.strNumType = new String(numType);
        }
        EV$FONT_ATT fontAtt = this.stFontAtt;
        if (fontAtt != null) {
            copy.stFontAtt = fontAtt.clone();
        }
        return copy;
    }
}
