package com.privenex.office.evengine;

public class EV$SLIDE_FOOTER implements Cloneable
{
	final EV ev;
	
    public boolean  bAllApply;
    public int      nFlag;
    public boolean  bAuto;
    public int      nUpdateType;
    public int      nPageNum;
    public int      nLanguageType;
    public String    nCldName;
    public String nFtrName;

    public EV$SLIDE_FOOTER(final EV ev) {
		this.ev = ev;
	}
    
	/**
	 * Both name strings become "", while after construction they are null.
	 */
	void clear() {
		nPageNum = 0;
		nFlag = 0;
		bAuto = false;
		bAllApply = false;
		nUpdateType = 0;
		nLanguageType = 0;
		
		nCldName = "";	
		nFtrName = "";
	}

	/**
	 * Each non-null name gets its own String with the same text. A null value stays null because
	 * super.clone() already copied it.
	 */
	protected EV$SLIDE_FOOTER clone() throws CloneNotSupportedException {
		EV$SLIDE_FOOTER retVal = (EV$SLIDE_FOOTER)super.clone();
		if(this.nCldName != null)
			retVal.nCldName = new String(this.nCldName);
		if(this.nFtrName != null)
			retVal.nFtrName = new String(this.nFtrName);
		return retVal;
	}
}
