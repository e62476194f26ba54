package com.privenex.office.evengine;

public class EV$SHAPE_PICTURE_COLOR implements Cloneable{

	final EV outer;
	public int nSaturationPreset;
	public int nColorScalePreset;
	public int nRecolorPreset;
	public float nSaturation;
	public int nColorScale;
	public EV$COLOR_INFO nRecolorInfo;
	
	public EV$SHAPE_PICTURE_COLOR(EV outer)
	{		
		this.outer = outer;		
		nSaturationPreset = 0;
		nColorScalePreset = 0;
		nRecolorPreset = 0;
		
		nRecolorInfo = new EV$COLOR_INFO(outer);
	}
	
	/**
	 * Saturation resets to 100 and color scale to 6500, not 0. A new instance holds 0 in both
	 * until clear runs.
	 */
	void clear()
	{
		nSaturationPreset = 0;
		nColorScalePreset = 0;
		nRecolorPreset = 0;
		nSaturation = 100;
		nColorScale = 6500;
		if(nRecolorInfo != null) {
			nRecolorInfo.clear();
		}
	}

	/**
	 * Gives the clone its own recolor info copy, so the two do not share it.
	 */
	@Override
	protected EV$SHAPE_PICTURE_COLOR clone() throws CloneNotSupportedException
	{
		EV$SHAPE_PICTURE_COLOR cloneObject = (EV$SHAPE_PICTURE_COLOR)super.clone();
		if(nRecolorInfo != null) {
			cloneObject.nRecolorInfo = nRecolorInfo.clone();
		}
		
		return cloneObject;
	}
}
