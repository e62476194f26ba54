package com.privenex.office.evengine;

/**
 * Request to create or modify a chart: a change mask, the chart data and a position.
 */
public class EV$CHART_CREATE_MODIFY implements Cloneable
{
	final EV ev;
	public int nModifyMask;
    public EV$CHART_DATA chartData;
	public int nX;
	public int nY;
	
	public EV$CHART_CREATE_MODIFY(EV ev)
	{
	    this.ev = ev;
        if(null == chartData)
        	chartData = new EV$CHART_DATA(ev);
	}
	
	void clear()
	{
		nModifyMask = 0;
		chartData.clear(); 
		nX = 0;
		nY = 0;
	}
	    
    /**
     * Shallow copy: chartData is shared, so clearing it through one object clears it for both.
     */
    @Override
	protected EV$CHART_CREATE_MODIFY clone() throws CloneNotSupportedException 
	{
		EV$CHART_CREATE_MODIFY o = (EV$CHART_CREATE_MODIFY) super.clone();

		return o;
	}
}
