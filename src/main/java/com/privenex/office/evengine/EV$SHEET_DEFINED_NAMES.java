package com.privenex.office.evengine;

public class EV$SHEET_DEFINED_NAMES implements Cloneable
{
	public String			szDefName;
	public String			szReference;
	public String			szUseRange;
	public String			szComment;
	public boolean			bIsTable;

	final EV    owner;
	
	/**
	 * The strings stay null until clear() runs.
	 */
	public EV$SHEET_DEFINED_NAMES(EV Owner)
    {
		this.owner = Owner;
    }
	
	void clear()
	{
		szComment = "";
		szUseRange = "";
		szReference = "";
		szDefName = "";
		bIsTable = false;
	}

    @Override
    protected EV$SHEET_DEFINED_NAMES clone()  throws CloneNotSupportedException 
    {
    	EV$SHEET_DEFINED_NAMES cloneData;
        cloneData = (EV$SHEET_DEFINED_NAMES)super.clone();        
        
        // Each non-null string gets its own copy; a null one stays null in the clone.
        if( szDefName != null )
        	cloneData.szDefName = new String(szDefName);
        
        if( szReference != null )
        	cloneData.szReference = new String(szReference);
        
        if( szUseRange != null )
        	cloneData.szUseRange = new String(szUseRange);
        
        if( szComment != null )
        	cloneData.szComment = new String(szComment);
        
        return cloneData;
    }
};
