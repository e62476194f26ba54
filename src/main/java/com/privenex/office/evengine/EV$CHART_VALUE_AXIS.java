package com.privenex.office.evengine;

/**
 * Value axis settings. Per the field notes, each bAuto flag is paired with the matching dCustom
 * value, for example bAutoMin with dCustomMin.
 */
public class EV$CHART_VALUE_AXIS implements Cloneable {
	/** Value Axis Type 이 true 면 Percent , false 면 Value */
	public boolean bPercented;
	/** Minimum Value 타입 */
	public boolean bAutoMin;
	/** Maximum Value 타입 */
	public boolean bAutoMax;
	/** Major Value 타입 */
	public boolean bAutoMajor;
	/** Minor Value 타입 */
	public boolean bAutoMinor;
	/** Minimum Value 값 */
	public double dCustomMin;
	/** Maximum Value 값 */
	public double dCustomMax;
	/** Major Value 값 */
	public double dCustomMajor;
	/** Minor Value 값 */
	public double dCustomMinor;
	/** Cross Value type */
	public int nAxisCrossesType;
	/** Cross Value */
	public double dCustomCrosses;
	/** Display Unit Type */
	public int nUnitType;
	/** Display Unit Value */
	public boolean bShowUnit;
	/** Display logarithmic scale */
	public boolean bLogScale;
	/** Logarithmic scale(Base) */
	public double dLogBase;
	/** Display in reverse order */
	public boolean bReverseOrder;
	
	final EV ev;
	public EV$CHART_VALUE_AXIS(EV ev){
		this.ev = ev;
	}
	
	/**
	 * Every flag becomes false and every number 0. dLogBase becomes 0.0, which is not a usable
	 * logarithm base, so it needs a real value whenever bLogScale is set.
	 */
	void clear() {
		this.bPercented = false;
		this.bAutoMin = false;
		this.bAutoMax = false;
		this.bAutoMajor = false;
		this.bAutoMinor = false;
		this.dCustomMin = 0.0;
		this.dCustomMax = 0.0;
		this.dCustomMajor = 0.0;
		this.dCustomMinor = 0.0;
		this.nAxisCrossesType = 0;
		this.dCustomCrosses = 0.0;
		this.nUnitType = 0;
		this.bShowUnit = false;
		this.bLogScale = false;
		this.dLogBase =0.0;
		this.bReverseOrder = false;
	}

	@Override
	protected EV$CHART_VALUE_AXIS clone() throws CloneNotSupportedException {
		// Only primitives and ev, so the field copy carries every setting.
		EV$CHART_VALUE_AXIS obj = (EV$CHART_VALUE_AXIS)super.clone();
		return obj;
	}
}
