package com.privenex.office.evengine;

public class EV$SHEET_FORMAT implements Cloneable
{
	///< General Format
	public int nFormat;
    public int nCurrency;
    public int nNegative;

    public int nDate;
    public int nTime;
    public int nFraction;

	public int				nDateTerm;
	
	public int				nDecimalPlaces;
	public int				nAccounting;

	public int				nEtc;
	public int				bSeparate;
	
	public String			szFormatCode; 			///< format code
	
	public int              bUndo;
	public int              nLanguage;
	
	// User custom format
	public int				nUserCustom;
	
	final EV    owner;
	
	/**
	 * nLanguage, nDateTerm and szFormatCode end up 0, 0 and null here, while clear() sets 1, 1 and
	 * "", so a new object differs from a cleared one.
	 */
	public EV$SHEET_FORMAT(EV Owner)
    {
		this.owner = Owner;

		nFormat = 0;
		nCurrency = 0;
		nNegative = 0;

		nDate = 0;
		nTime = 0;
		nFraction = 0;
		nDateTerm = 0;
    }
	
	void clear()
	{
		nFormat = 0;
		bSeparate = 0;
		nDecimalPlaces = 0;
		nCurrency = 0;
		nNegative = 0;
		nAccounting = 0;
		nDate = 0;
		nTime = 0;
		nFraction = 0;
		nEtc = 0;
		nUserCustom = 0;
		nLanguage = 1;
		nDateTerm = 1;
		szFormatCode = "";
		bUndo = 0;
	}

    @Override
    protected EV$SHEET_FORMAT clone()  throws CloneNotSupportedException 
    {
        EV$SHEET_FORMAT cloneData;
        cloneData = (EV$SHEET_FORMAT)super.clone();        
        
        // szFormatCode is the only reference field; a null code stays null in the copy.
        if( szFormatCode != null )
        	cloneData.szFormatCode = new String(szFormatCode);
        
        return cloneData;
    }
};
