package com.privenex.office.evengine;

public class EV$SHEET_PIVOTTABLE_INFO implements Cloneable
{
	final EV ev;
	
	public int nSheetIndex;
	public EV$RANGE tSourceTableRange;
	public EV$RANGE tPivotTableRange;
	
	/**
	 * Both ranges are created here so clear() can reset them without null checks.
	 */
	public EV$SHEET_PIVOTTABLE_INFO(final EV ev) {
		this.ev = ev;
		this.tSourceTableRange = new EV$RANGE(ev);
		this.tPivotTableRange = new EV$RANGE(ev);
	}
	
	void clear() {
		this.nSheetIndex = 0;
		this.tSourceTableRange.clear();
		this.tPivotTableRange.clear();
	}
	
    /**
     * Clones both ranges, so editing or clearing the clone's ranges leaves this object's ranges
     * untouched.
     */
    protected EV$SHEET_PIVOTTABLE_INFO clone() throws CloneNotSupportedException {
		EV$SHEET_PIVOTTABLE_INFO retVal = (EV$SHEET_PIVOTTABLE_INFO)super.clone();
		if( this.tSourceTableRange != null) 
			retVal.tSourceTableRange = this.tSourceTableRange.clone();
		if( this.tPivotTableRange != null) 
			retVal.tPivotTableRange = this.tPivotTableRange.clone();
		
		return retVal;
	}
}
