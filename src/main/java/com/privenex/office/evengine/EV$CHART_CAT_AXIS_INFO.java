package com.privenex.office.evengine;

/**
 * Category-axis settings whose fields mirror the ca_ tags shown.
 */
public class EV$CHART_CAT_AXIS_INFO implements Cloneable
{
	final EV ev;
	//<ca_axis_type>0</ca_axis_type>
    public int nCaAxisType; 
    //<ca_tickmark_visable>1</ca_tickmark_visable>
    public boolean bCaTickMarkPosEnable;
    //<ca_ontickmark>0</ca_ontickmark>    
    public boolean bCaOnTickMarkPos;
    //<ca_crosses>0</ca_crosses>
    public int nCaAxisCrossesType;
    //<ca_cut_crosses>0.00</ca_cut_crosses>
    public int nCaAxisCutomCrosses; 
    //<ca_auto_interval>1</ca_auto_interval>
    public boolean bCaAutoInterval;
    //<ca_interval>0</ca_interval>
    public int nCaIntervalValue;
	
	public EV$CHART_CAT_AXIS_INFO(EV ev)
	{
		this.ev = ev;
	}
	
	/**
	 * Zeros every field. The listed tag defaults of 1 for tick-mark visibility and auto interval
	 * are not applied, so both booleans end up false.
	 */
	void clear()
	{
		//<ca_axis_type>0</ca_axis_type>
	    //<ca_tickmark_visable>1</ca_tickmark_visable>
	    //<ca_ontickmark_visable>0</ca_ontickmark_visable>    
	    //<ca_crosses>0</ca_crosses>
	    //<ca_cut_crosses>0.00</ca_cut_crosses>
	    //<ca_auto_interval>1</ca_auto_interval>
	    //<ca_interval>0</ca_interval>
	    nCaAxisCutomCrosses = 0;
	    nCaAxisCrossesType = 0;
	    nCaIntervalValue = 0;
	    nCaAxisType = 0; 
	    bCaAutoInterval = false;
	    bCaOnTickMarkPos = false;
	    bCaTickMarkPosEnable = false; 
	}
	
	/**
	 * All fields are primitives, so super.clone() gives an independent copy apart from ev.
	 */
	@Override
	protected EV$CHART_CAT_AXIS_INFO clone() throws CloneNotSupportedException 
	{
		EV$CHART_CAT_AXIS_INFO o = (EV$CHART_CAT_AXIS_INFO) super.clone();
		
		return o; 
	}
}
