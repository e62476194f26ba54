package com.privenex.office.evengine;

public class EV$SHEET_NUMBER_FORMAT implements Cloneable
{			
	final EV ev;
	

   	public short	nDate;
   	public short	nTime;
   	public short	nCurrency;
   	public short	nDecimalPlaces;
   	public short	nFraction;
   	public short	nNegative;
   	public short	nAccounting;
   	public short	nSpecial;
   	public short	nUserCustom;
   	public short	nLocale;
   	public short	nCategory;
   	public short	nCalendarType;
   	
	public int   	bSeparater;
   	
   	public String szFormatCode;
   	
	public EV$SHEET_NUMBER_FORMAT(final EV ev) {
		this.ev = ev;
	}
   	
   	/**
   	 * Before the first clear() szFormatCode is null, afterwards it is "", so readers should handle
   	 * both. All short fields go to 0.
   	 */
   	void clear() {
   		nDate = 0;
   	   	nTime = 0;
   	   	nCurrency = 0;
   	   	nDecimalPlaces = 0;
   	   	nFraction = 0;
   	   	nNegative = 0;
   	   	nAccounting = 0;
   	   	nSpecial = 0;
   	   	nUserCustom = 0;
   	   	nLocale = 0;
   	   	nCategory = 0;
   	   	nCalendarType = 0;
   		
   	   	bSeparater = 0;
   	   	
   	   	szFormatCode = "";
   	}
   	
   	/**
   	 * The string is shared by reference, which is harmless because Strings cannot change.
   	 */
   	protected EV$SHEET_NUMBER_FORMAT clone() throws CloneNotSupportedException {
		return (EV$SHEET_NUMBER_FORMAT)super.clone();
	}
}
