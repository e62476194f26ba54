package com.privenex.office.evengine;

public class EV$SHEET_PROTECTION implements Cloneable
{
	final EV ev;
	
    public boolean  bLock; 
    public boolean  bHidden;
    public int      nMask;
	
    /**
     * A new object and a cleared one are identical: both flags false and nMask 0.
     */
    public EV$SHEET_PROTECTION(final EV ev) {
		this.ev = ev;
	}
	
	void clear() {
		this.bLock = false;
		this.bHidden = false;
		this.nMask = 0;
	}
	
	/**
	 * Every field is a primitive, so super.clone() gives an independent copy.
	 */
	protected EV$SHEET_PROTECTION clone() throws CloneNotSupportedException {
		return (EV$SHEET_PROTECTION)super.clone();
	}
}
