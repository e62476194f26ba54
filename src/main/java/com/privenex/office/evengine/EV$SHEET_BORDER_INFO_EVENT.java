package com.privenex.office.evengine;

/**
 * Border styles and colors for one cell or range; the int flags use 0 for off or cleared.
 */
public class EV$SHEET_BORDER_INFO_EVENT implements Cloneable
{
	public int				nBorderMask;
	public int				eBorderLeftStyle;						///< left border style of one cell
	public EV$COLOR_INFO	nBorderLeftColor;
	public int				eBorderTopStyle;						///< top border style of one cell
	public EV$COLOR_INFO	nBorderTopColor;
	public int				eBorderRightStyle;						///< right border style of one cell
	public EV$COLOR_INFO	nBorderRightColor;
	public int				eBorderBottomStyle;						///< bottom border style of one cell
	public EV$COLOR_INFO	nBorderBottomColor;
	public int				eBorderHorizontalStyle;					///< horizontal border style of one cell
	public EV$COLOR_INFO	nBorderHorizontalColor;
	public int				eBorderVerticalStyle;					///< vertical border style of one cell
	public EV$COLOR_INFO	nBorderVerticalColor;
	public int				eBorderDiagonalStyle;					///< diagonal border style of one cell
	public EV$COLOR_INFO	nBorderDiagonalColor;
	public int				bBorderHorizantalEnabled;
	public int				bBorderVerticalEnabled;
	public int				bUndo;

	final EV    owner;
	
	EV$SHEET_BORDER_INFO_EVENT(EV Owner)
    {
		this.owner = Owner;
		
		// Fields always start null here, so every check passes and each color object is created
		// with the same owner.
		if( nBorderLeftColor == null )
			nBorderLeftColor = new EV$COLOR_INFO(owner);
		
		if( nBorderTopColor == null )
			nBorderTopColor = new EV$COLOR_INFO(owner);
		
		if( nBorderRightColor == null )
			nBorderRightColor = new EV$COLOR_INFO(owner);
		
		if( nBorderBottomColor == null )
			nBorderBottomColor = new EV$COLOR_INFO(owner);
		
		if( nBorderHorizontalColor == null )
			nBorderHorizontalColor = new EV$COLOR_INFO(owner);
		
		if( nBorderVerticalColor == null )
			nBorderVerticalColor = new EV$COLOR_INFO(owner);
		
		if( nBorderDiagonalColor == null )
			nBorderDiagonalColor = new EV$COLOR_INFO(owner);
	}
	
	void clear()
	{
		nBorderMask = 0;
		eBorderLeftStyle = 0;
		eBorderTopStyle = 0;
		eBorderRightStyle = 0;
		eBorderBottomStyle = 0;
		eBorderHorizontalStyle = 0;
		eBorderVerticalStyle = 0;
		eBorderDiagonalStyle = 0;
		
		// The null checks let clear() run even after a caller has set a color field to null.
		if( nBorderLeftColor != null )
			nBorderLeftColor.clear();
		
		if( nBorderTopColor != null )
			nBorderTopColor.clear();
		
		if( nBorderRightColor != null )
			nBorderRightColor.clear();
		
		if( nBorderBottomColor != null )
			nBorderBottomColor.clear();
		
		if( nBorderHorizontalColor != null )
			nBorderHorizontalColor.clear();
		
		if( nBorderVerticalColor != null )
			nBorderVerticalColor.clear();
		
		if( nBorderDiagonalColor != null )
			nBorderDiagonalColor.clear();
		
		bBorderHorizantalEnabled = 0;
		bBorderVerticalEnabled = 0;
		bUndo = 0;
	}

    /**
     * Shallow copy: the clone shares all seven color objects with the original, so clearing a
     * color on one clears it on both.
     */
    @Override
    protected EV$SHEET_BORDER_INFO_EVENT clone()  throws CloneNotSupportedException
    {
    	EV$SHEET_BORDER_INFO_EVENT cloneData;
        cloneData = (EV$SHEET_BORDER_INFO_EVENT)super.clone();        
        
        return cloneData;
    }

};
