package com.privenex.office.evengine;

public class EV$SHEET_FONT implements Cloneable {
	public String szName;
	public int nCharset;
	public int nFamily;
	public boolean bBold;
	public boolean bItalic;
	public boolean bStrike;
	public boolean bOutLine;
	public boolean bShadow;
	public boolean bCondense;
	public EV$COLOR_INFO stColor;
	public float fSize;
	public int nUnderline;
	public int nVertAlign;
	public int nSchemeType;
	public int nMask;

	final EV owner;

	public EV$SHEET_FONT(EV owner) {
		this.owner = owner;
	}

	/**
	 * stColor stays null until this runs, and clear() dereferences it.
	 */
	void SHEET_FONT() {
		this.stColor = new EV$COLOR_INFO(owner);
	}

	void clear() {
		this.szName = "";
		this.nCharset = 0;
		this.nFamily = 0;
		this.bBold = false;
		this.bItalic = false;
		this.bStrike = false;
		this.bOutLine = false;
		this.bShadow = false;
		this.bCondense = false;
		this.stColor.clear();
		this.fSize = 0.0f;
		this.nUnderline = 0;
		this.nVertAlign = 0;
		this.nSchemeType = 0;
		this.nMask = 0;
	}

	/**
	 * Shallow copy: stColor is shared, so a color change on the copy shows in the original.
	 */
	@Override
	protected EV$SHEET_FONT clone() throws CloneNotSupportedException {
		EV$SHEET_FONT cloneData;
		cloneData = (EV$SHEET_FONT) super.clone();

		return cloneData;
	}
}
