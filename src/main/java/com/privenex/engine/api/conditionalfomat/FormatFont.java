/*
 * Plain holder for one data-bar rule: public fields with no logic, plus the ConditionalFormat
 * given at construction, which stays fixed.
 */
package com.privenex.engine.api.conditionalfomat;

/**
 * Data bar settings of a rule: value types, colours, border, gradient and axis.
 */
public final class FormatFont {
	public FormatFont(ConditionalFormat interfece){
		this.interfece = interfece;
	}

	final ConditionalFormat interfece;
	public boolean drawBorder;
	public boolean gradient;
	public boolean rtl;
	public boolean sameAsPositiveBorder;
	public boolean sameAsPositiveFill;
	public boolean showValue;
	public int axisColor;
	public int axisType;
	public int borderColor;
	public int cfvoMaxType;
	public int cfvoMinType;
	public int fillColor;
	public int negativeAxisColor;
	public int negativeBorderColor;
	public int negativeFillColor;
	/**
	 * Min and max thresholds are kept as strings, next to their cfvo types.
	 */
	public String ruleValueMax;
	public String ruleValueMin;
}
