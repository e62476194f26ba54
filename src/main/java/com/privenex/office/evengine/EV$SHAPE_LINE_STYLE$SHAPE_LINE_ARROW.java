package com.privenex.office.evengine;

public class EV$SHAPE_LINE_STYLE$SHAPE_LINE_ARROW implements Cloneable {
	
	final EV$SHAPE_LINE_STYLE outer;
	public int nBeginType;
	public int nEndType;	
	public int nBeginSize;
	public int nEndSize;	
	
	public EV$SHAPE_LINE_STYLE$SHAPE_LINE_ARROW(EV$SHAPE_LINE_STYLE outer)
	{		
		this.outer = outer;
		// -1 is both the start and reset value for all four fields, unlike the 0 used by most
		// sibling classes.
		nBeginType 	= -1;
		nEndType 	= -1;
		nBeginSize 	= -1;
		nEndSize 	= -1;	
	}
	
	void clear()
	{	
		nEndType = -1;
		nBeginType = -1;		
		nEndSize = -1;
		nBeginSize = -1;
		
	}
	
	protected EV$SHAPE_LINE_STYLE$SHAPE_LINE_ARROW clone() throws CloneNotSupportedException
	{
		return (EV$SHAPE_LINE_STYLE$SHAPE_LINE_ARROW)super.clone();
	}
}
