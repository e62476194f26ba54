package com.privenex.office.evengine;

public class EV$SHEET_CELL_STYLE_INFO implements Cloneable
{
	public short			nType;
	public int				nCellStyle;
	
	final EV    owner;
	
	public EV$SHEET_CELL_STYLE_INFO(EV Owner)
    {
		this.owner = Owner;
    }
	
	void clear()
	{
		nType = 0;
		nCellStyle = 0;
	}

    /**
     * Both fields are primitives, so the shallow copy shares nothing with the original.
     */
    @Override
    protected EV$SHEET_CELL_STYLE_INFO clone()  throws CloneNotSupportedException 
    {
    	EV$SHEET_CELL_STYLE_INFO cloneData;
        cloneData = (EV$SHEET_CELL_STYLE_INFO)super.clone();        
        
        return cloneData;
    }
};
