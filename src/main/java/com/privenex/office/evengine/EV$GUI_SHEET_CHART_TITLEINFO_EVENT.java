package com.privenex.office.evengine;

public class EV$GUI_SHEET_CHART_TITLEINFO_EVENT implements Cloneable
{
	public int nShowTitle;
	public int nChartStyle;
	public int nChart;
	public int nType;
	public boolean bShowChartBorder;
	public boolean bShowPlotBorder;
	public boolean bPlotVisOnly;
	
	final EV outer;
	
	public EV$GUI_SHEET_CHART_TITLEINFO_EVENT(EV ev)
	{
		outer = ev;
	}
	
	
	void clear()
	{
		nShowTitle = 0;
		nChartStyle = 0;
		nChart = 0;
		nType = 0;
		bShowChartBorder = false;
		bShowPlotBorder = false;
		// Unlike the border flags, bPlotVisOnly becomes true after clear, while the constructor
		// leaves it false.
		bPlotVisOnly = true;
	}
	
	protected EV$GUI_SHEET_CHART_TITLEINFO_EVENT clone() throws CloneNotSupportedException
	{
		EV$GUI_SHEET_CHART_TITLEINFO_EVENT clone = (EV$GUI_SHEET_CHART_TITLEINFO_EVENT) super.clone();
		return clone;
	}

}
