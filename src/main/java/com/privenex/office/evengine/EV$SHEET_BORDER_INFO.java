package com.privenex.office.evengine;

/**
 * stColor stays null until SHEET_BORDER_INFO() runs, and clear() dereferences it.
 */
public class EV$SHEET_BORDER_INFO implements Cloneable {
	public short nStyle;
	public EV$COLOR_INFO stColor;
	final EV owner;
	
	public EV$SHEET_BORDER_INFO(EV owner) {
		this.owner = owner;
	}
	
	void SHEET_BORDER_INFO() {
		this.stColor = new EV$COLOR_INFO(owner);
	}
	void clear() {
		this.nStyle = 0;
		this.stColor.clear();
	}
	
	@Override
	protected EV$SHEET_BORDER_INFO clone() throws CloneNotSupportedException {
		EV$SHEET_BORDER_INFO cloneData = (EV$SHEET_BORDER_INFO) super.clone();
		return cloneData;
	}
}
