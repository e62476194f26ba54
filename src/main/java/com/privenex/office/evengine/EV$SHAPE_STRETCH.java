package com.privenex.office.evengine;

public class EV$SHAPE_STRETCH implements Cloneable {
	final EV owner;
	
	public EV$SHAPE_STRETCH(EV ev) {
		owner = ev;
	}
	
	public int nOffsetAbove;
	public int nOffsetBottom;
	public int nOffsetLeft;
	public int nOffsetRight;
	/**
	 * All four offsets return to 0, the same state as a new instance; clone() copies them fully.
	 */
	void clear() { 
		nOffsetBottom = 0;
		nOffsetAbove = 0;
		nOffsetRight = 0;
		nOffsetLeft = 0;
	}

	protected EV$SHAPE_STRETCH clone() throws CloneNotSupportedException {
		return (EV$SHAPE_STRETCH)super.clone();
	}
}
