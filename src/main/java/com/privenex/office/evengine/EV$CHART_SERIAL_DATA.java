package com.privenex.office.evengine;

/**
 * One series' values as strings, one per item. strRow stays null until CHART_DATA.Set allocates
 * it.
 */
public class EV$CHART_SERIAL_DATA implements Cloneable
{
	public String[] strRow = null;
	EV$CHART_SERIAL_DATA()
	{
		clear();
	}

	void clear()
	{
	
	}
	    
    /**
     * Shallow copy: the strRow array is shared.
     */
    @Override
	protected EV$CHART_SERIAL_DATA clone() throws CloneNotSupportedException 
	{
		EV$CHART_SERIAL_DATA o = (EV$CHART_SERIAL_DATA) super.clone();
		
		return o;
	}
}
