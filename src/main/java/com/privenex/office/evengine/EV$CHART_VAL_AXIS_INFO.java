package com.privenex.office.evengine;

/**
 * Value Axis 정보
 */
public class EV$CHART_VAL_AXIS_INFO implements Cloneable {
	/** Value Axis Type 이 true 면 Percent , false 면 Value */
	public boolean bValPercented;
	/** Minimum Value 타입 */
	public boolean bValAutoMin;
	/** Maximum Value 타입 */
	public boolean bValAutoMax;
	/** Major Value 타입 */
	public boolean bValAutoMajor;
	/** Minor Value 타입 */
	public boolean bValAutoMinor;
	/** Minimum Value 값 */
	public double dValCustomMin;
	/** Maximum Value 값 */
	public double dValCustomMax;
	/** Major Value 값 */
	public double dValCustomMajor;
	/** Minor Value 값 */
	public double dValCustomMinor;
	/** Cross Value type */
	public int nValAxisCrossesType;
	/** Cross Value */
	public double dValCutomCrosses;
	/** Display Unit Type */
	public int nValUnitType;
	/** Display Unit Value */
	public boolean bValShowUnit;
	/** Display logarithmic scale */
	public boolean bValLogScale;
	/** Logarithmic scale(Base) */
	public double dValLogBase;
	/** Display in reverse order */
	public boolean bValReverseOrder;
	
	final EV ev;
	public EV$CHART_VAL_AXIS_INFO(EV ev){
		this.ev = ev;
	}
	
	/**
	 * Fields are reset in reverse order; no field depends on another, so order does not matter.
	 * dValLogBase becomes 0.0, which is not a usable logarithm base while bValLogScale is on.
	 */
	void clear() {
		this.bValReverseOrder = false;
		this.bValLogScale = false;
		this.bValShowUnit = false;
		this.bValAutoMinor = false;
		this.bValAutoMajor = false;
		this.bValAutoMax = false;
		this.bValAutoMin = false;
		this.bValPercented = false;
		
		this.nValUnitType = 0;
		this.nValAxisCrossesType = 0;
		
		this.dValLogBase = 0.0;
		this.dValCutomCrosses = 0.0;
		this.dValCustomMinor = 0.0;
		this.dValCustomMajor = 0.0;
		this.dValCustomMax = 0.0;
		this.dValCustomMin = 0.0;
	}

	@Override
	protected EV$CHART_VAL_AXIS_INFO clone()
			throws CloneNotSupportedException {
		
		// All fields are primitives, so this copy is complete.
		EV$CHART_VAL_AXIS_INFO obj = (EV$CHART_VAL_AXIS_INFO)super.clone();
		
		return obj;
	}
}
