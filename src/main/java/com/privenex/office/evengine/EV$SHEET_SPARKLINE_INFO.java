package com.privenex.office.evengine;

public class EV$SHEET_SPARKLINE_INFO implements Cloneable
{
	final EV ev;
	
     public int nAxisInfo;          // ( 0x01 : DisplayXAxis, 0x02 : AxisMinType-AxisMaxType)
     public int nMarkOption;        // ( 0x01 : showHigh- showLast )
     /**
      * Example: 0x01 | 0x04 = 0x05 displays empty cells and plots hidden rows but not hidden
      * columns.
      */
     public int nDataOption;        // ( 0x01 : DisplayEmpty, 0x02 : PlotHiddenColumn, 0x04 : PlotHiddenRow )
     public int nEditType;          // ( MODIFY : 0, DELETE : 1, APPEND : 2 )
     public int nSparkLineType;     // ( 0x00 : LINE, 0x01 : COLUMN )
     public double dManualMin;      // NUM일시 AxisManual 값 
     public double dManualMax;		// NUM일시 AxisManual 값 
     public String szDataRange;
     public double dLineWeight;
     public String  szLocationRange;
     public boolean bClear;
	
	public EV$SHEET_SPARKLINE_INFO(final EV ev) {
		this.ev = ev;
	}
	
    /**
     * Both range strings become "", while after construction they are null, so readers should
     * handle both.
     */
    void clear() {
    	nAxisInfo= 0;
    	nMarkOption = 0;
    	nDataOption = 0;
    	nEditType = 0;
    	nSparkLineType = 0;
    	dManualMin = 0;
    	dManualMax = 0;
    	dLineWeight = 0;
    	bClear = false;
    	szDataRange = "";
    	szLocationRange = "";
    }
    
	/**
	 * Each non-null range string gets its own String with the same text. A null value stays null
	 * because super.clone() already copied it.
	 */
	protected EV$SHEET_SPARKLINE_INFO clone() throws CloneNotSupportedException {
		EV$SHEET_SPARKLINE_INFO retVal = (EV$SHEET_SPARKLINE_INFO)super.clone();
		if( this.szDataRange != null) 
			retVal.szDataRange = new String(this.szDataRange);
		if( this.szLocationRange != null) 
			retVal.szLocationRange = new String( this.szLocationRange);
			
		return retVal;
	}

}
