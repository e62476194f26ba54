package com.privenex.office.evengine;

public class EV$SHEET_FORMULA_ERR_INFO implements Cloneable
{
	final EV ev;
	
	public int      nErrorType;
    public EV$RANGE tIndicatorPos;
	
    /**
     * tIndicatorPos is created here so clear() can reset it without a null check.
     */
    public EV$SHEET_FORMULA_ERR_INFO(final EV ev) {
		this.ev = ev;
		this.tIndicatorPos = new EV$RANGE(ev);
	}
	
	void clear() {
		this.nErrorType = 0;
		this.tIndicatorPos.clear();
	}

	/**
	 * The cast holds because Object.clone() keeps the runtime class.
	 */
	protected EV$SHEET_FORMULA_ERR_INFO clone() throws CloneNotSupportedException {
		return (EV$SHEET_FORMULA_ERR_INFO)super.clone();
	}
}
