package com.privenex.office.evengine;

public class EV$GUI_SHEET_CHART_DATALABELINFO_EVENT implements Cloneable
{
	public int nSeperatePos;
	public int nShowOption;
	public int nNegativeType;
	public int nDecPlaces;
	public int bEnableNumFmt;
	public int nLabelPos;
	public int nFlag;
	public int nChart;
	public int nType;
	
	final EV outer;
	
	public EV$GUI_SHEET_CHART_DATALABELINFO_EVENT(EV ev)
	{
		outer = ev;
	}
	
	
	void clear()
	{
		nSeperatePos = 0;
		nShowOption = 0;
		nNegativeType = 0;
		nDecPlaces = 0;
		bEnableNumFmt = 0;
		nLabelPos = 0;
		nFlag = 0;
		nChart = 0;
		nType = 0;
	}
	
	/**
	 * Every field is an int, so the shallow copy is fully independent apart from the shared outer
	 * reference.
	 */
	protected EV$GUI_SHEET_CHART_DATALABELINFO_EVENT clone() throws CloneNotSupportedException
	{
		EV$GUI_SHEET_CHART_DATALABELINFO_EVENT clone = (EV$GUI_SHEET_CHART_DATALABELINFO_EVENT) super.clone();
		return clone;
	}

}
