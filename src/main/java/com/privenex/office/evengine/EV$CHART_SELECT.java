package com.privenex.office.evengine;

/**
 * Chart element reference: its type, an axis for category elements, a series index for data and a
 * name for legend entries.
 */
public class EV$CHART_SELECT implements Cloneable
{
	final EV ev;
	public short nElementType;
	
	/*ElementNameType Category*/
	public short nAxis;
	
	/*unSelectionInfo Data*/
	public int nSeriesIndex;
	/*ElementNameType Legend*/
	public String szElementName;
	
	public EV$CHART_SELECT(EV ev)
	{
	    this.ev = ev;
	}
	
	void clear()
	{
		szElementName = "";
		nElementType = 0;
		nAxis = 0;
		nSeriesIndex = 0;
	}
	    
    /**
     * szElementName is shared by reference with the copy.
     */
    @Override
	protected EV$CHART_SELECT clone() throws CloneNotSupportedException 
	{
		EV$CHART_SELECT o = (EV$CHART_SELECT) super.clone();
		
		return o;
		
	}
}
