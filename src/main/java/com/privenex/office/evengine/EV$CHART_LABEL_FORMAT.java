package com.privenex.office.evengine;

/**
 * Number format for chart labels, held in short fields, with bSeparate as an int flag.
 */
public class EV$CHART_LABEL_FORMAT implements Cloneable
{
	final EV ev;
	public short wFormat;
	public short wDecimalPlaces;
	public int bSeparate; 		//1000단위 , 가 있는가?
	public short wCurrency;
	public short wNegative;
	public short wAccounting;

	public short wDate; 		//wFraction을 0, 1로 세팅하면 여기를 본다
	public short wTime;			//wFraction을 2로 세팅하면 여기를 본다

	public short wFraction;
    public short wEtc;
	public short wLanguage;

	public short wUserCustom;
	public short wDateTerm;

	public String szFormatCode;
	
	public EV$CHART_LABEL_FORMAT(EV ev)
	{
	    this.ev = ev;
	}
	
	/**
	 * Sets every number to 0 and the format code to "".
	 */
	void clear()
	{
		wFormat = 0;
	    wDecimalPlaces = 0;
	    bSeparate = 0;
	    wCurrency = 0;
	    wNegative = 0;
	    wAccounting = 0; 

	    wDate = 0; 
	    wTime = 0;

	    wFraction = 0;
	    wEtc = 0;
	    wLanguage = 0;

	    wUserCustom = 0;
	    wDateTerm = 0;

	    szFormatCode = "";
	}
	    
    /**
     * Shallow copy: szFormatCode is shared by reference.
     */
    @Override
	protected EV$CHART_LABEL_FORMAT clone() throws CloneNotSupportedException 
	{
		EV$CHART_LABEL_FORMAT o = (EV$CHART_LABEL_FORMAT) super.clone();
		
		return o;
	}
}
