package com.privenex.office.evengine;

public class EV$SHAPE_GRADIENT implements Cloneable {

	final EV outer;	
	
	public EV$SHAPE_GRADIENT_STOP[] stGradientStop;
	public int nGradientType;
	public int nGradientDirection;
	public int nGradientStopNumbers;
	
	public int nGradientAngle;
	public boolean bGradientRotateWithShape;
	
	public int nPreset;
	public int nXOffset;
	public int nYOffset;
	
	public int nGBlur;
	public int nGBlurCenter;
	
	/**
	 * Always allocates ten stops, whatever nGradientStopNumbers says. clear relies on every slot
	 * being non-null.
	 */
	EV$SHAPE_GRADIENT(EV outer)
	{	
		this.outer = outer;
		nGradientType 			= 0;
		nGradientDirection 		= 0;
		stGradientStop 			= null;
		
		if(stGradientStop == null) {
			stGradientStop = new EV$SHAPE_GRADIENT_STOP[10];
			
			for(int i = 0; i < 10; i++)
			{
				stGradientStop[i] = new EV$SHAPE_GRADIENT_STOP(outer);
			}
		}
	}

	void clear()
	{
		nGradientType = 0;
		nGradientDirection = 0;
		nGradientStopNumbers = 0;
		
		nGradientAngle = 0;
		bGradientRotateWithShape = false;
		
		nPreset = 0;
		nXOffset = 0;
		nYOffset = 0;
		nGBlur = 0;
		nGBlurCenter = 0;
		
		// Stops are cleared in place; the array and its ten objects are kept.
		for(EV$SHAPE_GRADIENT_STOP stop : stGradientStop) {
			stop.clear();
		}
	}
	
	/**
	 * Shallow copy: the clone shares the stop array and its stop objects.
	 */
	protected EV$SHAPE_GRADIENT clone() throws CloneNotSupportedException
	{
		return (EV$SHAPE_GRADIENT)super.clone();
	}
}
