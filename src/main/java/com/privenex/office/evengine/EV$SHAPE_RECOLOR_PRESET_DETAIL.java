package com.privenex.office.evengine;

public class EV$SHAPE_RECOLOR_PRESET_DETAIL implements Cloneable {
	final EV owner;
	
	public EV$SHAPE_RECOLOR_PRESET_DETAIL(EV ev) {
		owner = ev;
	}
	
	public double nTransformColor;

	public int nBlackWhiteScale;

	public double nLightColor;

	public double nDarkColor;

	/**
	 * Sets every field to 0, the same state as a new instance. clone() copies fully because all
	 * fields are primitives.
	 */
	void clear() { 
		nBlackWhiteScale = 0;
		nDarkColor = 0;
		nLightColor = 0;
		nTransformColor = 0;
	}

	protected EV$SHAPE_RECOLOR_PRESET_DETAIL clone() throws CloneNotSupportedException {
		return (EV$SHAPE_RECOLOR_PRESET_DETAIL)super.clone();
	}
}
