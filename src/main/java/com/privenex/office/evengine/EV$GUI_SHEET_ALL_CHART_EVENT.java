package com.privenex.office.evengine;

public class EV$GUI_SHEET_ALL_CHART_EVENT implements Cloneable
{
	public int nSubType;
	public int nMainType;
	public int nType;
	public EV$RANGE tRange;
	public String szRange;
	public int nSeriesIn;
	public String szYAxis;
	public String szXAxis;
	public String szTitle;
	public int nLegend;
	public int nChartStyle;
	/** 외부 데이터를 사용하는지 여부*/
	public boolean bExternData;
	public boolean bPlotVisOnly;
	public int nResult;
	
	final EV outer;
	
	/**
	 * tRange is always created here, and clear and clone dereference it without a null check.
	 */
	public EV$GUI_SHEET_ALL_CHART_EVENT(EV ev)
	{
		outer = ev;
		tRange = new EV$RANGE(ev);
		szRange = new String();
		szTitle = new String();
		szXAxis = new String();
		szYAxis = new String();
	}
	
	
	void clear()
	{
		nSubType = 0;
		nMainType = 0;
		nType = 0;
		tRange.clear();
		szRange = "";
		nSeriesIn = 0;
		szYAxis = "";
		szXAxis = "";
		szTitle = "";
		nLegend = 0;
		nChartStyle = 0;
		bExternData = false;
		bPlotVisOnly = false;
		nResult = 0;
	}
	
	protected EV$GUI_SHEET_ALL_CHART_EVENT clone() throws CloneNotSupportedException
	{
		EV$GUI_SHEET_ALL_CHART_EVENT clone = (EV$GUI_SHEET_ALL_CHART_EVENT) super.clone();
		// The clone gets its own range copy. The string fields may be shared because they are
		// immutable, and clear replaces them rather than editing them.
		clone.tRange = this.tRange.clone();
		if(szRange!=null) {clone.szRange = new String(this.szRange);}
		return clone;
	}

}
