package com.privenex.office.evengine;

//Glow Property
public class EV$SHAPE_GLOW implements Cloneable {
	/**
	 * nColor is non-null after construction, and clear dereferences it without a check.
	 */
	final EV outer;	
	public int 				nPreset;
	public int 				nTransparency;
	public float 			nSize;
	public EV$COLOR_INFO 	nColor;
	
	EV$SHAPE_GLOW(EV outer)
	{	
		this.outer = outer;
		nPreset = 0;
		nColor = null;
		if(nColor == null) {
			nColor = new EV$COLOR_INFO(outer);
		}
	}
	
	void clear()
	{
		nPreset = 0;
		nTransparency = 0;
		nSize = 0;
		nColor.clear();
	}
	
	protected EV$SHAPE_GLOW clone() throws CloneNotSupportedException
	{
		return (EV$SHAPE_GLOW)super.clone();
	}
}
