package com.privenex.office.evengine;

public class EV$SHAPE_FILL implements Cloneable {

	final EV outer;
	
	public int nFillSelector;
	public EV$COLOR_INFO nSolidColor; 
	public int nSolidTransparency;
	public EV$SHAPE_GRADIENT stGradientFill;
	public EV$SHAPE_PICTURE stPictureFill;
	public EV$SHAPE_PATTERN stPatternFill;
	
	/**
	 * nSolidColor and all three nested fills are non-null after construction; clear calls
	 * nSolidColor.clear() without a null check.
	 */
	EV$SHAPE_FILL(EV outer)
	{
		this.outer = outer;
		nFillSelector = 0;
		nSolidColor = null;
		stGradientFill = new EV$SHAPE_GRADIENT(outer);
		stPictureFill = new EV$SHAPE_PICTURE(outer);
		stPatternFill = new EV$SHAPE_PATTERN(outer);

		if(nSolidColor == null) {
			nSolidColor = new EV$COLOR_INFO(outer);
		}
	}
	
	void clear()
	{
		nFillSelector = 0;
		nSolidColor.clear();
		nSolidTransparency = 0;
		if(stGradientFill!=null) stGradientFill.clear();
		if(stPictureFill!=null) stPictureFill.clear();
		if(stPatternFill!=null) stPatternFill.clear();
	}
	
	/**
	 * Shallow copy: the clone shares nSolidColor and the gradient, picture and pattern objects, so
	 * clearing one also clears the other.
	 */
	protected EV$SHAPE_FILL clone() throws CloneNotSupportedException
	{
		return (EV$SHAPE_FILL) super.clone();
	}
	
}
