package com.privenex.office.evengine;

public class EV$HYPER_LINK_EDITOR implements Cloneable {
    public boolean bAutoHyper;
    public boolean bUse;
    public int nLinkType;
    public int nLinkTypeMouseOver;
    public int nPageNum;
    public int nPageNumMouseOver;
    public int nRunType;
    public int nSheet;
    public String szHyperCell;
    public String szHyperLink;
    public String szHyperLinkMouseOver;
    public String szHyperText;
    final EV outer;

    /**
     * Strings become empty, not null; before the first clear() they are still null from
     * construction.
     */
    void clear() {
        this.nRunType = 0;
        this.nSheet = 0;
        this.nLinkType = 0;
        this.nLinkTypeMouseOver = 0;
        this.nPageNum = 0;
        this.nPageNumMouseOver = 0;
        this.szHyperText = "";
        this.szHyperLink = "";
        this.szHyperCell = "";
        this.szHyperLinkMouseOver = "";
        this.bUse = false;
        this.bAutoHyper = false;
    }

    /**
     * Each non-null string gets its own String object in the copy; null strings stay null through
     * the shallow copy.
     */
    protected EV$HYPER_LINK_EDITOR clone() throws CloneNotSupportedException {
        EV$HYPER_LINK_EDITOR copy = (EV$HYPER_LINK_EDITOR) super.clone();
        String hyperText = this.szHyperText;
        if (hyperText != null) {
            copy.szHyperText = new String(hyperText);
        }
        String hyperLink = this.szHyperLink;
        if (hyperLink != null) {
            copy.szHyperLink = new String(hyperLink);
        }
        String hyperCell = this.szHyperCell;
        if (hyperCell != null) {
            copy.szHyperCell = new String(hyperCell);
        }
        String hyperLinkMouseOver = this.szHyperLinkMouseOver;
        if (hyperLinkMouseOver != null) {
            copy.szHyperLinkMouseOver = new String(hyperLinkMouseOver);
        }
        return copy;
    }

    /**
     * Only the run and link types are set here, to zero, which equals their default; the strings
     * stay null.
     */
    public EV$HYPER_LINK_EDITOR(EV outer) {
        this.outer = outer;
        this.nRunType = 0;
        this.nLinkType = 0;
    }
}
