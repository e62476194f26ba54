package com.privenex.office.evengine;

public class EV$GUI_SHEET_CHART_STYLEINFO_EVENT implements Cloneable
{
	public int nCharteffect;
	public int nChartStyle;
	/** Chart Bevel 기능 지원 여부*/
	public boolean bChartSupportBevel;
	
	final EV outer;
	
	public EV$GUI_SHEET_CHART_STYLEINFO_EVENT(EV ev)
	{
		outer = ev;
	}
	
	void clear()
	{
		nCharteffect = 0;
		nChartStyle = 0;
		bChartSupportBevel = false;
	}
	
	/**
	 * There are three primitive fields only, so the clone shares nothing with the original except
	 * outer.
	 */
	protected EV$GUI_SHEET_CHART_STYLEINFO_EVENT clone() throws CloneNotSupportedException
	{
		EV$GUI_SHEET_CHART_STYLEINFO_EVENT clone = (EV$GUI_SHEET_CHART_STYLEINFO_EVENT) super.clone();
		return clone;
	}
}
