package com.privenex.office.evengine;

public class EV$SHEET_FILLCELL_INFO implements Cloneable
{
	public int		nDirection;
	public String 	szStepValue;
	public String 	szEndValue;
	public int		nFillType;
	public int		nDateType;
	public int		nRCDirection;

	final EV    owner;
	
	/**
	 * The int fields start at 0, so a new object matches a cleared one.
	 */
	public EV$SHEET_FILLCELL_INFO(EV Owner)
    {
		this.owner = Owner;

		szStepValue	= new String();
		szEndValue	= new String();
    }
	
	void clear()
	{
		nRCDirection = 0;								///< Row/Column Direction of auto fill
		nDateType = 0;								///< Fill Date Type
		nFillType = 0;									///< Fill Type
		nDirection = 0;								///< Direction
		szStepValue = "";
		szEndValue = "";	
	}
	
    @Override
    protected EV$SHEET_FILLCELL_INFO clone()  throws CloneNotSupportedException 
    {
    	EV$SHEET_FILLCELL_INFO cloneData;
        cloneData = (EV$SHEET_FILLCELL_INFO)super.clone();        
        
        // A null string stays null in the copy; the empty strings set by the constructor and
        // clear() are copied.
        if( szStepValue != null )
        	cloneData.szStepValue = new String(szStepValue);
        
        if( szEndValue != null )
        	cloneData.szEndValue = new String(szEndValue);
        
        return cloneData;
    }
};
