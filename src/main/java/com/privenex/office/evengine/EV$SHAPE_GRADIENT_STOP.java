package com.privenex.office.evengine;

public class EV$SHAPE_GRADIENT_STOP implements Cloneable {

	final EV outer;
	public EV$COLOR_INFO nGradientStopColor;
	public int nGradientStopTranparency;
	public int nGradientStopBright;
	public int nGradientStopLocation;
	
	EV$SHAPE_GRADIENT_STOP(EV outer)
	{
		this.outer = outer;
		nGradientStopColor 		= null;
		if(nGradientStopColor == null) {
			nGradientStopColor = new EV$COLOR_INFO(outer);
		}
		
		// nGradientStopColor must be set first, because clear calls clear on it without a check.
		clear();
	}

	void clear()
	{
		nGradientStopColor.clear();
		this.nGradientStopTranparency = 0;
		this.nGradientStopBright = 0;
		this.nGradientStopLocation = 0;		
	}
	
	/**
	 * Shallow copy; the clone shares nGradientStopColor with this stop.
	 */
	protected EV$SHAPE_GRADIENT_STOP clone() throws CloneNotSupportedException
	{
		return (EV$SHAPE_GRADIENT_STOP)super.clone();
	}
}
