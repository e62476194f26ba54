package com.privenex.office.evengine;

public class EV$SHEET_ALIGNMENT_EX implements Cloneable {
	final EV owner;
	
	/**
	 * stAlignment is always null at this point, so it is always created here; clear() relies on it
	 * being present.
	 */
	public EV$SHEET_ALIGNMENT_EX(EV ev) {
		owner = ev;
		if (stAlignment == null)
			stAlignment = new EV$SHEET_ALIGNMENT(owner);
	}
	
	public EV$SHEET_ALIGNMENT stAlignment;
	public boolean bUndo;
	void clear() {
		stAlignment.clear();
		bUndo = false;
	}
	
	protected EV$SHEET_ALIGNMENT_EX clone() throws CloneNotSupportedException {
		return (EV$SHEET_ALIGNMENT_EX)super.clone();
	}
}
