package com.privenex.office.evengine;

public class EV$SHAPE_SHADOW implements Cloneable {
	final EV	owner;
	
	EV$SHAPE_SHADOW(EV ev) {
		owner = ev;
		
		nPreset = 0;
		nColor = null;
		if (nColor == null) nColor = new EV$COLOR_INFO(owner);
	}
	
	public int nPreset;
	public int nTransparency;	
	public EV$COLOR_INFO nColor;
	
	public float nDistance;
	public float nAngle;	
	public float nBlur;
	public float nSize;
	
	/**
	 * Relies on nColor not being null; the constructor always creates it, and it is reset in place
	 * rather than replaced.
	 */
	void clear() { 
		nPreset = 0;
		nTransparency = 0;
		nColor.clear();		
		nDistance = 0;
		nAngle = 0;
		nBlur = 0;
		nSize = 0;
	}

	protected EV$SHAPE_SHADOW clone() throws CloneNotSupportedException {
		return (EV$SHAPE_SHADOW)super.clone();
	}
}
