package com.privenex.office.evengine;

/**
 * Error-bar settings for one series. The tag comments above the fields show sample values.
 */
public class EV$CHART_ERRORBAR_DETAIL_INFO implements Cloneable
{
	final EV ev;
	//<err_val_type>2</err_val_type>
    public int nErrValType;
    //<err_bar_type>1</err_bar_type>
    public int nErrBarType;
    // <no_end_cap>0</no_end_cap>
    public boolean bNoEndCap;
    // <fixed_value>1.00</fixed_value>
    public double dValue;
    // <err_dir>2</err_dir>
    public int nErrDir;
    //<plus_value>100</plus_value>
    public String szPlus;
    //<minus_value>100</minus_value>
    public String szMinus;
    //<Series Index>0</Series Index>
    public int nSeriesIndex;
	
	public EV$CHART_ERRORBAR_DETAIL_INFO(EV ev)
	{
	    this.ev = ev;
	}
	
	/**
	 * Zeros every number and empties both strings rather than applying the sample values.
	 */
	void clear()
	{
		nErrValType = 0;
		nErrBarType = 0;
		bNoEndCap = false;
		dValue = 0;
		nErrDir = 0;
		szPlus = "";
		szMinus = "";
		nSeriesIndex = 0;
	}
	    
    /**
     * szPlus and szMinus are shared by reference. Strings are immutable, so either object can only
     * replace them, not change them.
     */
    @Override
	protected EV$CHART_ERRORBAR_DETAIL_INFO clone() throws CloneNotSupportedException 
	{
		EV$CHART_ERRORBAR_DETAIL_INFO o = (EV$CHART_ERRORBAR_DETAIL_INFO) super.clone();

		return o;
	}
}
