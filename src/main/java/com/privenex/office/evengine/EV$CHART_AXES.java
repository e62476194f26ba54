package com.privenex.office.evengine;

/**
 * Axis settings for one chart. Every array holds five slots, one per axis index 0 to 4.
 */
public class EV$CHART_AXES implements Cloneable
{
	final EV ev;
	public short nChart;
	public char[] bExistAxes;
	public int[] bAxesInfo;
	public int[] nAlignment;
	public double[] dLogBase;
	public int[] nUnitIndex;
	public char bHasMinusValue;
	public char[] bScaleInfo;
    
	public EV$CHART_AXES(EV ev)
	{
	    this.ev = ev;
		bExistAxes = null;
	    bAxesInfo = null;
	    nAlignment = null;
	    bScaleInfo = null;
	    dLogBase = null;
	    nUnitIndex = null;
	    
	    // The fields were set to null just above, so each check always allocates. All arrays have
	    // length 5.
	    if(null == bExistAxes)
	    	bExistAxes = new char[5];
	    
	    if(null == bAxesInfo)
	    	bAxesInfo = new int[5];
	    
	    if(null == nAlignment)
	    	nAlignment = new int[5];
	    
	    if(null == bScaleInfo)
	    	bScaleInfo = new char[5];
	    
	    if(null == dLogBase)
	    	dLogBase = new double[5];
	    
	    if(null == nUnitIndex)
	    	nUnitIndex = new int[5];

	}

	void clear()
	{
		nChart = 0;
	    // The bound of 5 must match the array lengths, or indexing throws
	    // ArrayIndexOutOfBoundsException.
	    for (int i = 0; i < 5; i++)
	    {
	      bExistAxes[i] = 0;
	      bAxesInfo[i] = 0;
	      nAlignment[i] = 0;
	      dLogBase[i] = 0.0;
	      nUnitIndex[i] = 0;
	      bScaleInfo[i] = 0;
	    }
	    bHasMinusValue = 0;
	}
	
	/**
	 * Shallow copy: the copy shares all six arrays with the original.
	 */
	@Override
	protected EV$CHART_AXES clone() throws CloneNotSupportedException
	{
		EV$CHART_AXES o = (EV$CHART_AXES) super.clone();

		return o;
	}
}
