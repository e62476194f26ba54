package com.privenex.office.evengine;

public class EV$SHEET_CALCULATION_MODE implements Cloneable {
	public int nCalcMode;
	public boolean bRecalcBeforeSave;

	final EV owner;
	
	public EV$SHEET_CALCULATION_MODE(EV owner) {
		this.owner = owner;
	}
	
	void clear() {
		nCalcMode = 0;
		bRecalcBeforeSave = false;
	}
	
	/**
	 * Both fields are primitives, so the shallow copy shares nothing with the original.
	 */
	@Override
	protected EV$SHEET_CALCULATION_MODE clone() throws CloneNotSupportedException {
		EV$SHEET_CALCULATION_MODE cloneData = (EV$SHEET_CALCULATION_MODE) super.clone();
		
		return cloneData;
	}
}
