package com.privenex.office.evengine;

public class EV$SHEET_CELL_FORMAT implements Cloneable {
	public EV$SHEET_NUMBER_FORMAT stNumberFormat;
	public EV$SHEET_ALIGNMENT stAlignment;
	public EV$SHEET_FONT stFont;
	public EV$SHEET_FILL stFill;
	public EV$SHEET_BORDER stBorder;
	public EV$SHEET_PROTECTION stProtection;
	public boolean bApplyNumberFormat;
	public boolean bApplyAlignment;
	public boolean bApplyFont;
	public boolean bApplyFill;
	public boolean bApplyBorder;
	public boolean bApplyProtection;

	final EV owner;
	
	public EV$SHEET_CELL_FORMAT(EV owner) {
		this.owner = owner;
	}
	
	/**
	 * The constructor leaves all six sub-objects null; this must run before clear(), which
	 * dereferences each one.
	 */
	void SHEET_CELL_FORMATI() { 
		this.stNumberFormat = new EV$SHEET_NUMBER_FORMAT(owner);
		this.stAlignment = new EV$SHEET_ALIGNMENT(owner);
		this.stFont = new EV$SHEET_FONT(owner);
		this.stFill = new EV$SHEET_FILL(owner);
		this.stBorder = new EV$SHEET_BORDER(owner);
		this.stProtection = new EV$SHEET_PROTECTION(owner);
	}
	void clear() {
		this.bApplyNumberFormat = false;
		this.bApplyAlignment = false;
		this.bApplyFont = false;
		this.bApplyFill = false;
		this.bApplyBorder = false;
		this.bApplyProtection = false;
		this.stNumberFormat.clear();
		this.stAlignment.clear();
		this.stFont.clear();
		this.stFill.clear();
		this.stBorder.clear();
		this.stProtection.clear();
	}
	
	/**
	 * Shallow copy: the six sub-objects are shared with the original, so clear() on either resets
	 * both.
	 */
	@Override
	protected EV$SHEET_CELL_FORMAT clone() throws CloneNotSupportedException {
		EV$SHEET_CELL_FORMAT cloneData = (EV$SHEET_CELL_FORMAT) super.clone();
		
		return cloneData;
	}
}
