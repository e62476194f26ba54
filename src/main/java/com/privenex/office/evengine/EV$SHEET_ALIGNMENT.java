package com.privenex.office.evengine;

public class EV$SHEET_ALIGNMENT implements Cloneable {
	final EV owner;
	
	public EV$SHEET_ALIGNMENT(EV ev) {
		owner = ev;
	}
	
	public short nHorizontalAlignment;
	public short nVerticalAlignment;
	public short nIndent;
	public boolean bJustifyLastLine;
	public short nTextRoation;
	public boolean bVerticalText;
	public boolean bWrapText;
	public boolean bShrinkTofit;
	public boolean bMerge;
	public int nReadingOrder;
	public int nMask;
	
	/**
	 * Returns every field to 0 or false, the same state as a new instance, so nMask has no bits
	 * set afterwards. clone() copies fully because all fields are primitives.
	 */
	void clear() {
		nHorizontalAlignment = 0;
		nVerticalAlignment = 0;
		nIndent = 0;
		bJustifyLastLine = false;
		nTextRoation = 0;
		bVerticalText = false;
		bWrapText = false;
		bShrinkTofit = false;
		bMerge = false;
		nReadingOrder = 0;
		nMask = 0;
	}
	
	protected EV$SHEET_ALIGNMENT clone() throws CloneNotSupportedException {
		return (EV$SHEET_ALIGNMENT)super.clone();
	}
}
