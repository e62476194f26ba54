package com.privenex.office.evengine;

public class EV$SHEET_BORDER implements Cloneable {
	final EV owner;

	public EV$SHEET_BORDER(EV ev) {
		owner = ev;
	}

	public EV$SHEET_BORDER_INFO stLeft;
	public EV$SHEET_BORDER_INFO stRight;
	public EV$SHEET_BORDER_INFO stTop;
	public EV$SHEET_BORDER_INFO stBottom;
	public EV$SHEET_BORDER_INFO stDiagonal;
	public EV$SHEET_BORDER_INFO stVertical;
	public EV$SHEET_BORDER_INFO stHorizontal;
	public boolean bDiagonalUp;
	public boolean bDiagonalDown;
	public boolean bOutLine;
	public int nMask;
	
	/**
	 * This is an ordinary method, not a constructor. The seven sub-borders stay null until it is
	 * called, and clear() dereferences all of them, so call this first.
	 */
	void SHEET_BORDER() {
		stLeft = new EV$SHEET_BORDER_INFO(owner);
		stRight = new EV$SHEET_BORDER_INFO(owner);
		stTop = new EV$SHEET_BORDER_INFO(owner);
		stBottom = new EV$SHEET_BORDER_INFO(owner);
		stDiagonal = new EV$SHEET_BORDER_INFO(owner);
		stVertical = new EV$SHEET_BORDER_INFO(owner);
		stHorizontal = new EV$SHEET_BORDER_INFO(owner);
	}

	/**
	 * The sub-borders are reset in place rather than replaced; the flags and nMask return to false
	 * and 0.
	 */
	void clear() {
		stLeft.clear();
		stRight.clear();
		stTop.clear();
		stBottom.clear();
		stDiagonal.clear();
		stVertical.clear();
		stHorizontal.clear();
		bDiagonalUp = false;
		bDiagonalDown = false;
		bOutLine = false;
		nMask = 0;
	}

	protected EV$SHEET_BORDER clone() throws CloneNotSupportedException {
		return (EV$SHEET_BORDER) super.clone();
	}
}
