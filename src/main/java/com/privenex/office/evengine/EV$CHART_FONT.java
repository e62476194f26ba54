package com.privenex.office.evengine;

/**
 * Font name and size ratio.
 */
public class EV$CHART_FONT implements Cloneable
{
	final EV ev;
	public String fName;
	public float fRatio;
	
	public EV$CHART_FONT(EV ev)
	{
	    this.ev = ev;
	}
	
	void clear()
	{
		fName = "";
	    fRatio = 0;
	}
	    
    /**
     * fName is shared by reference with the copy.
     */
    @Override
	protected EV$CHART_FONT clone() throws CloneNotSupportedException 
	{
		EV$CHART_FONT o = (EV$CHART_FONT) super.clone();
		
		return o;
		
	}
}
