package com.privenex.office.evengine;

/**
 * Filter state of one category. bFiltered is an int flag, not a boolean.
 */
public class EV$CHART_CATEGORY_FILTER_INFO implements Cloneable
{
	final EV ev;
	// <filtered>1</filtered>
    public int bFiltered;
    //<name>100</name>
    public String szCategoryName;
    //<index>100</index>
    public int nIdx;
	
	public EV$CHART_CATEGORY_FILTER_INFO(EV ev)
	{
	    this.ev = ev;
	}
	
	void clear()
	{
		nIdx = 0;
		bFiltered = 0;
		szCategoryName = "";
	}
    
    @Override
	protected EV$CHART_CATEGORY_FILTER_INFO clone() throws CloneNotSupportedException 
	{
		EV$CHART_CATEGORY_FILTER_INFO o = (EV$CHART_CATEGORY_FILTER_INFO) super.clone();

		// A null name stays null in the copy.
		if (null != szCategoryName)
			o.szCategoryName = new String(szCategoryName);

		return o;
	}
}
