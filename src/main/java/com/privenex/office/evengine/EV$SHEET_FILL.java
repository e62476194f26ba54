package com.privenex.office.evengine;

public class EV$SHEET_FILL implements Cloneable {
	public int nMask;
	public EV$SHEET_PATTERN_FILL stPatternFill;
	public EV$SHEET_GRADIENT_FILL stGradientFill;

	final EV owner;

	public EV$SHEET_FILL(EV owner) {
		this.owner = owner;
	}

	/**
	 * The constructor leaves both fills null; this must run before clear(), which dereferences
	 * them.
	 */
	void SHEET_FILL() {
		this.stPatternFill = new EV$SHEET_PATTERN_FILL(owner);
		this.stGradientFill = new EV$SHEET_GRADIENT_FILL(owner);
	}

	void clear() {
		this.stPatternFill.clear();
		this.stGradientFill.clear();
		this.nMask = 0;
	}

	/**
	 * Shallow copy: both fill objects are shared with the original.
	 */
	@Override
	protected EV$SHEET_FILL clone() throws CloneNotSupportedException {
		EV$SHEET_FILL cloneData = (EV$SHEET_FILL) super.clone();

		return cloneData;
	}
}
