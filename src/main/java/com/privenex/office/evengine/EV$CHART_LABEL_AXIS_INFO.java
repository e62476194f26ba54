package com.privenex.office.evengine;

/**
 * Number format for axis labels. The fields mirror the attributes of the format tag shown below.
 */
public class EV$CHART_LABEL_AXIS_INFO implements Cloneable
{
	final EV ev;
	//<format wFraction="0" wTime="0" wDate="0" wAccounting="0" wNegative="0" wCurrency="0" wDecimalPlaces="0" wFormat="0" wUserCustom="0" wDateTerm="0" wLanguage="0" wEtc="0" bSeparate="0" szFormatCode=""/>
    public int wFraction; 
    public int wTime;
    public int wDate; 
    public int wAccounting;
    public int wNegative; 
    public int wCurrency;
    public int wDecimalPlaces;
    public int wFormat;
    public int wUserCustom ;
    public int wDateTerm;
    public int wLanguage;
    public int wEtc;
    public boolean bSeparate;
    public String szFormatCode;
	
	public EV$CHART_LABEL_AXIS_INFO(EV ev)
	{
	    this.ev  = ev;
	}
	
	/**
	 * Matches the tag defaults: every number 0, bSeparate false and an empty format code.
	 */
	void clear()
	{
		//<format wFraction="0" wTime="0" wDate="0" wAccounting="0" wNegative="0" wCurrency="0" wDecimalPlaces="0" wFormat="0" wUserCustom="0" wDateTerm="0" wLanguage="0" wEtc="0" bSeparate="0" szFormatCode=""/>
	    wFraction = 0;
	    wTime = 0;
	    wDate = 0; 
	    wAccounting = 0;
	    wNegative = 0; 
	    wCurrency = 0;
	    wDecimalPlaces = 0;
	    wFormat = 0;
	    wUserCustom = 0;
	    wDateTerm = 0;
	    wLanguage = 0;
	    wEtc = 0;
	    bSeparate = false;
	    szFormatCode = "";
	}
	    
    /**
     * The format code is copied into a new String, and a null code stays null. All other fields
     * are primitives.
     */
    @Override
	protected EV$CHART_LABEL_AXIS_INFO clone() throws CloneNotSupportedException 
	{
		EV$CHART_LABEL_AXIS_INFO o = (EV$CHART_LABEL_AXIS_INFO) super.clone();

		if (null != szFormatCode)
        	o.szFormatCode = new String(szFormatCode); 
		
		return o;
	}
}
