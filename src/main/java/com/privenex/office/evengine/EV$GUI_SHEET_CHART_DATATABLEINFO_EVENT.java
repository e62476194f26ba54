package com.privenex.office.evengine;

public class EV$GUI_SHEET_CHART_DATATABLEINFO_EVENT implements Cloneable
{
	public char[] bDatatableInfo;
	
	final EV outer;
	
	public EV$GUI_SHEET_CHART_DATATABLEINFO_EVENT(EV ev)
	{
		outer = ev;
		bDatatableInfo = new char[1];
	}
	
	
	void clear()
	{
		// This uses the array's own length, so a replacement array of any size is zeroed entirely.
		for(int i=0; i< bDatatableInfo.length; i++)
		{
			bDatatableInfo[i] = 0;
		}
	}
	
	protected EV$GUI_SHEET_CHART_DATATABLEINFO_EVENT clone() throws CloneNotSupportedException
	{
		EV$GUI_SHEET_CHART_DATATABLEINFO_EVENT clone = (EV$GUI_SHEET_CHART_DATATABLEINFO_EVENT) super.clone();
		return clone;
	}

}
