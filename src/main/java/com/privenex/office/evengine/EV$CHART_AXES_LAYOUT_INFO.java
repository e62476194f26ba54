package com.privenex.office.evengine;

/**
 * Axis layout that owns one category, one value and one label-format record. All three are created
 * in the constructor.
 */
public class EV$CHART_AXES_LAYOUT_INFO implements Cloneable
{
	final EV ev;
    public int nChartType;
    public int nType;
    public boolean bCategoryAxis;
    public boolean bHorzAxis;
    public EV$CHART_CAT_AXIS_INFO pCatAxisInfo;
    public EV$CHART_VAL_AXIS_INFO pValAxisInfo;
    public EV$CHART_LABEL_AXIS_INFO pLabelInfo;
    
    public EV$CHART_AXES_LAYOUT_INFO(EV ev)
    {
    	this.ev = ev;
    	pCatAxisInfo = new EV$CHART_CAT_AXIS_INFO(ev);
        pValAxisInfo = new EV$CHART_VAL_AXIS_INFO(ev);
        pLabelInfo = new EV$CHART_LABEL_AXIS_INFO(ev);
         
    }
    
    void clear()
    {
    	
        nChartType = 0;
        nType = 0;
        bCategoryAxis = false;
        bHorzAxis = false;
        
        // The null checks let clear() run even after a sub-record has been set to null through its
        // public field.
        if(null != pCatAxisInfo)
        	pCatAxisInfo.clear();
        
        if(null != pValAxisInfo)
        	pValAxisInfo.clear();
        
        if(null != pLabelInfo)
        	pLabelInfo.clear();
    }
    
    /**
     * Deep copy: after super.clone() each o field equals this one, and each non-null sub-record is
     * cloned so the two objects share none of them.
     */
    @Override
	protected EV$CHART_AXES_LAYOUT_INFO clone() throws CloneNotSupportedException
	{
		EV$CHART_AXES_LAYOUT_INFO o = (EV$CHART_AXES_LAYOUT_INFO) super.clone();
		
		if(null != o.pCatAxisInfo)
			o.pCatAxisInfo = pCatAxisInfo.clone(); 
		
		if(null != o.pValAxisInfo)
			o.pValAxisInfo = pValAxisInfo.clone();
		
		if(null != o.pLabelInfo)
			o.pLabelInfo = pLabelInfo.clone();
		
		return o;
	}
}
