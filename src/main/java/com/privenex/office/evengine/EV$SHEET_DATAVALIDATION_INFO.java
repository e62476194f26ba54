package com.privenex.office.evengine;

public class EV$SHEET_DATAVALIDATION_INFO implements Cloneable {
	public short nAllow;
	public boolean bIgnoreBlank;
	public boolean bDropDown;
	public short nData;
	public boolean bInputMessage;
	public boolean bErrorAlert;
	public short nErrorStyle;
	public String strRange1;
	public String strRange2;

	public String strInputMessageTitle;
	public String strInputMessage;

	public String strErrorAlertTitle;
	public String strErrorAlert;
	
    public boolean bApplySameCell;

	final EV    owner;
	
	public EV$SHEET_DATAVALIDATION_INFO(EV Owner) {
		this.owner = Owner;
		strRange1 = new String();
		strRange2 = new String();
		strInputMessageTitle = new String();
		strInputMessage = new String();
		strErrorAlertTitle = new String();
		strErrorAlert = new String();
		
		// clear() resets only the flags and codes; the six strings and bApplySameCell keep the
		// values they had before.
		clear();
	}
	
	public void clear()
	{
		nAllow = 0;
		bIgnoreBlank = false;
		bDropDown = false;
		nData = 0;
		bInputMessage = false;
		bErrorAlert = false;
		nErrorStyle = 0;
	}

	/**
	 * Shallow copy; the strings are shared, which is harmless because Java strings are immutable.
	 */
	@Override
	protected EV$SHEET_DATAVALIDATION_INFO clone()
			throws CloneNotSupportedException {
		EV$SHEET_DATAVALIDATION_INFO cloneData;
        cloneData = (EV$SHEET_DATAVALIDATION_INFO)super.clone();        
        
        return cloneData;
	}
}
