package com.privenex.office.evengine;

public class EV$SHEET_GRADIENT_FILL implements Cloneable 
{
	final EV ev;
	
	public EV$SHEET_GRADIENT_FILL(final EV ev) {
		this.ev = ev;
	}
	
	public double dDegree;
    public double dLeft;
    public double dRight;
    public double dTop;
    public double dBottom;
    
    void clear() {
    	dDegree = 0;
    	dLeft = 0;
    	dRight = 0;
    	dTop = 0;
    	dBottom = 0;
    }
    
	/**
	 * Every field is a double, so super.clone() alone yields a fully independent copy.
	 */
	protected EV$SHEET_GRADIENT_FILL clone() throws CloneNotSupportedException {
		return (EV$SHEET_GRADIENT_FILL)super.clone();
	}
}
