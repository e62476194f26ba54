package com.privenex.office.evengine;

public class EV$SHAPE_SOFTEDGE implements Cloneable {
	final EV	owner;
	
	public EV$SHAPE_SOFTEDGE(EV ev) {
		owner = ev;
		nPreset = 0;
	}
	
	public int nPreset;
	public float nSize;
	/**
	 * Both fields return to 0, the state of a new instance.
	 */
	void clear() { 
		nPreset = 0;
		nSize = 0;
	}

	protected EV$SHAPE_SOFTEDGE clone() throws CloneNotSupportedException {
		return (EV$SHAPE_SOFTEDGE)super.clone();
	}
}
