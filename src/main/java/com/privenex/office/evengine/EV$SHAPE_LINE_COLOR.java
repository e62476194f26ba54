package com.privenex.office.evengine;

public class EV$SHAPE_LINE_COLOR implements Cloneable {

	final EV outer;	
	public int nLineColorSelector;
	public EV$COLOR_INFO nSolidColor;
	public int nSolidTransparency;	
	public EV$SHAPE_GRADIENT stGradientLine ;
	
	/**
	 * Both nested objects exist after construction. clear still checks them for null because the
	 * fields are public and can be reassigned.
	 */
	EV$SHAPE_LINE_COLOR(EV outer)
	{	
		this.outer = outer;
		nLineColorSelector = 0;	
		nSolidColor = null;
		stGradientLine = new EV$SHAPE_GRADIENT(outer);
		
		if(nSolidColor == null) {
			nSolidColor = new EV$COLOR_INFO(outer);
		}
	}
	
	void clear()
	{		
		nLineColorSelector = 0;
		nSolidTransparency = 0;
		
		if(stGradientLine != null)
			this.stGradientLine.clear();
		
		if(nSolidColor != null)
			this.nSolidColor.clear();
	}
	
	/**
	 * Shallow copy sharing nSolidColor and stGradientLine.
	 */
	protected EV$SHAPE_LINE_COLOR clone() throws CloneNotSupportedException
	{
		return (EV$SHAPE_LINE_COLOR)super.clone();
	}
}
