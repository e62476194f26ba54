package com.privenex.office.evengine;

public class EV$SHAPE_QUICK_STYLE implements Cloneable {
	final EV	owner;
	
	/**
	 * Only five fields are set here; the other four keep Java's default of 0, so a new instance
	 * already matches the state clear() leaves. clone() copies fully because every field is a
	 * primitive.
	 */
	public EV$SHAPE_QUICK_STYLE(EV ev) {
		owner = ev;
		nArrowPreset = 0;
		nShapeThemePreset = 0;
		nLineThemePreset = 0;
		nImageStylePreset = 0;
		nBgFillStylePreset = 0;
	}
	
	public int nPicturePreset;
	public int nLinePreset;
	public int nShapePreset;
	public int nQuickStyleFrameType;
	public int nArrowPreset;

	public int nShapeThemePreset;
	public int nLineThemePreset;
	public int nImageStylePreset;
	public int nBgFillStylePreset;

	void clear() { 
		nPicturePreset = 0;
		nLinePreset = 0;
		nShapePreset = 0;
		nQuickStyleFrameType = 0;
		nArrowPreset = 0;
		nShapeThemePreset = 0;
		nLineThemePreset = 0;
		nImageStylePreset = 0;
		nBgFillStylePreset = 0;
	}

	protected EV$SHAPE_QUICK_STYLE clone() throws CloneNotSupportedException {
		return (EV$SHAPE_QUICK_STYLE)super.clone();
	}
}
