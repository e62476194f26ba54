package com.privenex.office.evengine;

public class EV$SHEET_AUTOFILTER_CONTEXT implements Cloneable {
	final EV owner;
	
	/**
	 * All four ranges are created here, so clear() can reset them in place without null checks.
	 * All four are built with the same owner.
	 */
	public EV$SHEET_AUTOFILTER_CONTEXT(EV ev) {
		owner = ev;
		tFilterRange = new EV$RANGE(ev);
		tIndexRange	= new EV$RANGE(ev);
		tDataRange	= new EV$RANGE(ev);
		tStartRange = new EV$RANGE(ev);
	}
	
	public EV$RANGE tFilterRange;
	public EV$RANGE tIndexRange;
	public EV$RANGE tDataRange;
	public EV$RANGE tStartRange;
	
	void clear() {
		tFilterRange.clear();
		tIndexRange.clear();
		tDataRange.clear();
		tStartRange.clear();
	}
	
	protected EV$SHEET_AUTOFILTER_CONTEXT clone() throws CloneNotSupportedException {
		return (EV$SHEET_AUTOFILTER_CONTEXT)super.clone();
	}
}
