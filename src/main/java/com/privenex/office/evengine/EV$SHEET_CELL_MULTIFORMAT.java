package com.privenex.office.evengine;

public class EV$SHEET_CELL_MULTIFORMAT implements Cloneable
{
	public int			nStartIndex;			// start index of Text
	public int			nFontAtt;			// font attribute
	public int			nFSize;				// font size
	public long			nFColor;			// font color
	public String     	strFontName;		// font name
	
	final EV    owner;
	
	public EV$SHEET_CELL_MULTIFORMAT(EV Owner)
    {
		this.owner = Owner;
    }
	
	void clear()
	{
		nStartIndex = 0;			// start index of Text
		nFontAtt = 0;			// font attribute
		nFSize = 0;			// font size
		nFColor = 0;			// font color
		// Reset to an empty string, not null, so a later clone() still copies it.
		strFontName = "";		// font name
	}

    @Override
    protected EV$SHEET_CELL_MULTIFORMAT clone()  throws CloneNotSupportedException 
    {
    	EV$SHEET_CELL_MULTIFORMAT cloneData;
        cloneData = (EV$SHEET_CELL_MULTIFORMAT)super.clone();
        
        // A null font name stays null in the copy; the other fields are primitives and copied by
        // value.
        if( strFontName != null )
        	cloneData.strFontName = new String(strFontName);
        
        return cloneData;
    }
};
