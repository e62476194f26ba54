package com.privenex.office.evengine;

public class EV$GUI_SHEET_CHART_EVENT implements Cloneable
{
	public int nChart;
	public int nType;
	public EV$RANGE tRange;
	public int nSeriesIn;
	public String szYAxis;
	public String szXAxis;
	public String szTitle;
	public int nLegend;
	public int nDimension;
	public boolean bStacked;
	public boolean bPercent;
	public boolean bCluster;
	public int nChartStyle;
	/** 외부 데이터를 사용하는지 여부*/
	public boolean bExternData;
	public boolean bPlotVisOnly;
	public int nResult;
	
	final EV outer;
	
	public EV$GUI_SHEET_CHART_EVENT(EV ev)
	{
		outer = ev;
		// tRange is created here, and clear and clone assume it is non-null.
		tRange = new EV$RANGE(ev);
		szTitle = new String();
		szXAxis = new String();
		szYAxis = new String();
	}
	
	
	void clear()
	{
		nChart = 0;
		nType = 0;
		tRange.clear();
		nSeriesIn = 0;
		szYAxis = "";
		szXAxis = "";
		szTitle = "";
		nLegend = 0;
		nDimension = 0;
		bStacked = false;
		bPercent = false;
		bCluster = false;
		nChartStyle = 0;
		bExternData = false;
		bPlotVisOnly = false;
		nResult = 0;
	}
	
	protected EV$GUI_SHEET_CHART_EVENT clone() throws CloneNotSupportedException
	{
		EV$GUI_SHEET_CHART_EVENT clone = (EV$GUI_SHEET_CHART_EVENT) super.clone();
		// Only tRange is copied deeply. The title and axis strings are shared, and clear replaces
		// them rather than editing them, so the clone keeps its values.
		clone.tRange = this.tRange.clone();
		return clone;
	}

}
