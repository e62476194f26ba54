package com.privenex.office.evengine;

public class EV$SHAPE_REFLECTION implements Cloneable {
	final EV	owner;
	
	public EV$SHAPE_REFLECTION(EV ev) {
		owner = ev;
		nPreset = 0;
	}
	
	public int nPreset;
	public int nTransparency;
	public float nBlur;
	public float nDistance;
	public float nSize;
	/**
	 * Returns all five fields to 0, matching a new instance, so a cleared object and a fresh one
	 * hold the same values.
	 */
	void clear() { 
		nPreset = 0;
		nTransparency = 0;
		nBlur = 0;
		nDistance = 0;
		nSize = 0;
	}

	protected EV$SHAPE_REFLECTION clone() throws CloneNotSupportedException {
		return (EV$SHAPE_REFLECTION)super.clone();
	}
}
