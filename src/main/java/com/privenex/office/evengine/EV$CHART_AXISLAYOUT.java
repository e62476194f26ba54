package com.privenex.office.evengine;

/**
 * Axis layout with category, value and label-format sub-records.
 */
public class EV$CHART_AXISLAYOUT implements Cloneable
{
	final EV ev;
    public boolean bHorzAxis;
    public boolean bCategoryAxis;
    public short nChartType;

    
    /* data */
    public EV$CHART_CATEGORY_AXIS catAxisInfo;
    public EV$CHART_VALUE_AXIS valAxisInfo;
    public EV$CHART_LABEL_FORMAT labelInfo;
	
	public EV$CHART_AXISLAYOUT(EV ev)
	{
	    this.ev = ev;
      
        // The fields are still null here, so these checks always allocate.
        if(null == catAxisInfo)
        	catAxisInfo = new EV$CHART_CATEGORY_AXIS(ev);
        
        if(null == valAxisInfo)
        	valAxisInfo = new EV$CHART_VALUE_AXIS(ev);
        
        if(null == labelInfo)
        	labelInfo = new EV$CHART_LABEL_FORMAT(ev);
	}
	
	void clear()
	{
		bHorzAxis = false;
		bCategoryAxis = false;
		nChartType = 0;

		// There are no null checks, so clear() throws if a sub-record field was set to null.
		catAxisInfo.clear();
		valAxisInfo.clear();
		labelInfo.clear();
	}
    
    /**
     * Shallow copy: the sub-records are shared with the original.
     */
    @Override
	protected EV$CHART_AXISLAYOUT clone() throws CloneNotSupportedException 
	{
		EV$CHART_AXISLAYOUT o = (EV$CHART_AXISLAYOUT) super.clone();

		return o;
	}
}
