package com.privenex.office.evengine;

/**
 * Selected chart element: a selection type, plus an axis for category selection or a series index
 * for data selection.
 */
public class EV$CHART_ELEMENT_SELECTION implements Cloneable
{
	final EV ev;
	public short nSelectionType;
	
	/*unSelectionInfo Category*/
	public short nAxis;
	
	/*unSelectionInfo Data*/
	public int nSeriesIndex;
	
	public EV$CHART_ELEMENT_SELECTION(EV ev)
	{
	    this.ev = ev;
	}
	
	void clear()
	{
		nSelectionType = 0;
		nAxis = 0;
		nSeriesIndex = 0;
	}
	    
    /**
     * All fields are primitives, so the copy is independent apart from ev.
     */
    @Override
	protected EV$CHART_ELEMENT_SELECTION clone() throws CloneNotSupportedException 
	{
		EV$CHART_ELEMENT_SELECTION o = (EV$CHART_ELEMENT_SELECTION) super.clone();
		
		return o;
	}
}
