package com.privenex.office.evengine;

public class EV$SHAPE_TILING implements Cloneable {
	final EV owner;
	
	public EV$SHAPE_TILING(EV ev) {
		owner = ev;
	}
	
	public int nOffsetX;
	public int nOffsetY;
	public int nScaleX;
	public int nScaleY;
	public int nAlignment;
	public int nMirrorType;
	/**
	 * The scales reset to 100, not 0. A new instance has both scales at 0 until clear() is called.
	 */
	void clear() { 
		nMirrorType = 0;
		nAlignment = 0;
		nOffsetY = 0;
		nOffsetX = 0;
		nScaleY = 100;
		nScaleX = 100;
	}

	protected EV$SHAPE_TILING clone() throws CloneNotSupportedException {
		return (EV$SHAPE_TILING)super.clone();
	}
}
