package com.privenex.office.evengine;

/**
 * Category-axis settings. The comments above the fields show each tag with a sample value.
 */
public class EV$CHART_CATEGORY_AXIS implements Cloneable
{
	final EV ev;
    // <orientation>1</orientation>
    public int nAxisType;
    public boolean bTickMarkPosEnable;
    //<tickmarkposition>1</tickmarkposition>
    public boolean bOnTickMarkPos;
    //<crosses>0</crosses>
    public int nAxisCrossesType;
    // <cut_crosses>0.00</cut_crosses>
    public int nAxisCustomCrosses;
    //<interval>0</interval>
    public boolean bAutoInterval;
    public int nIntervalValue;
    //<reverse_order>0</reverse_order>
    public boolean bReverseOrder;
	
	public EV$CHART_CATEGORY_AXIS(EV ev)
	{
	    this.ev = ev;
	}
	
	/**
	 * Sets every field to zero or false, not to the sample values (orientation 1, tick mark 1).
	 */
	void clear()
	{
		nAxisType = 0;
		bTickMarkPosEnable = false;
		bOnTickMarkPos = false;
		nAxisCrossesType = 0;
		nAxisCustomCrosses = 0;
		bAutoInterval = false;
		nIntervalValue = 0;
		bReverseOrder = false;
	}
	    
    /**
     * All fields are primitives, so the copy is independent apart from the shared ev.
     */
    @Override
	protected EV$CHART_CATEGORY_AXIS clone() throws CloneNotSupportedException 
	{
		EV$CHART_CATEGORY_AXIS o = (EV$CHART_CATEGORY_AXIS) super.clone();
		
		return o;
	}
}
