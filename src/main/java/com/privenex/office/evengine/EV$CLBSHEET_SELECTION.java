package com.privenex.office.evengine;

public class EV$CLBSHEET_SELECTION implements Cloneable {
	/** Selection Enable 여부 */
	public boolean bIsDrawSelection;
	/** Selection Rectangle 좌표 */
	public EV$RANGE oSelectionRect;
	/** Selectuser Information */
	public String sClientKey;
	/** Set Color */
	public int nSelectionColor;
	
	final EV ev;
	public EV$CLBSHEET_SELECTION(EV ev){
		this.ev = ev;
		// The rectangle is always created here, so clear() can call oSelectionRect.clear() without
		// a null check.
		if (null == oSelectionRect) {
			this.oSelectionRect = new EV$RANGE(ev);
		}
	}

	void  clear() {
		this.bIsDrawSelection = false;
		this.sClientKey = "";
		// Relies on the constructor having created oSelectionRect.
		this.oSelectionRect.clear();
		this.nSelectionColor = 0;
	}
	
	@Override
	protected EV$CLBSHEET_SELECTION clone() throws CloneNotSupportedException {
		EV$CLBSHEET_SELECTION obj = (EV$CLBSHEET_SELECTION)super.clone();
		return obj;
	}
}
