package com.privenex.office.evengine;

public class EV$GUI_SHEET_CHART_AXESINFO_EVENT implements Cloneable
{
	public char[] bExistAxes;
	public int nChart;
	public int[] bAxesInfo;
	public char[] bScaleInfo;
	public double[] dLogBase;
	public int[] nUnitIndex;
    public char bHasMinusValue;
    public int[] nAlignment;
	public int nType;
	
	final EV outer;
	
	public EV$GUI_SHEET_CHART_AXESINFO_EVENT(EV ev)
	{
		outer = ev;
		// All six arrays hold five entries, and clear walks indexes 0 to 4 of each, so a shorter
		// array would throw.
		bExistAxes = new char[5];
		bAxesInfo = new int[5];
		nAlignment = new int[5];
		bScaleInfo = new char[5];
		dLogBase = new double[5];
		nUnitIndex = new int[5];
	}
	
	
	void clear()
	{
		nChart = 0;
		nType = 0;
		
		for(int i=0; i< 5; i++)
		{
			bExistAxes[i] = 0;
			bAxesInfo[i] = 0;
			nAlignment[i] = 0;
			bScaleInfo[i] = 0;
			dLogBase[i] = 0;
			nUnitIndex[i] = 0;
		}
	}
	
	protected EV$GUI_SHEET_CHART_AXESINFO_EVENT clone() throws CloneNotSupportedException
	{
		EV$GUI_SHEET_CHART_AXESINFO_EVENT clone = (EV$GUI_SHEET_CHART_AXESINFO_EVENT) super.clone();
		// Each array is copied, so edits to the clone's entries do not reach the original.
		clone.bExistAxes = bExistAxes.clone();
		clone.bAxesInfo = bAxesInfo.clone();
		clone.nAlignment = nAlignment.clone();
		clone.bScaleInfo = bScaleInfo.clone();
		clone.dLogBase = dLogBase.clone();
		clone.nUnitIndex = nUnitIndex.clone();
		return clone;
	}

}
