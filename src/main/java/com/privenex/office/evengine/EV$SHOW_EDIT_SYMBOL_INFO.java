package com.privenex.office.evengine;

public class EV$SHOW_EDIT_SYMBOL_INFO implements Cloneable
{
	final EV ev;
	
    public boolean bSpace;
    public boolean bCR;
    public boolean bTab;
    public boolean bAnchor;
    public boolean bBreakCode;
    public boolean bHiddenText;
	
    /**
     * A new object and a cleared one are identical, with every flag false.
     */
    public EV$SHOW_EDIT_SYMBOL_INFO(final EV ev) {
		this.ev = ev;
	}
	
	void clear() {
		bSpace = false;
	    bCR = false;
	    bTab = false;
	    bAnchor = false;
	    bBreakCode = false;
	    bHiddenText = false;
	}

	/**
	 * Every field is a boolean, so super.clone() gives an independent copy.
	 */
	protected EV$SHOW_EDIT_SYMBOL_INFO clone() throws CloneNotSupportedException {
		return (EV$SHOW_EDIT_SYMBOL_INFO)super.clone();
	}
}
