package com.privenex.engine.api.conditionalfomat;

/**
 * Icon set settings of a rule: icon type, the thresholds and their value types.
 */
public final class FormatColor {
	public FormatColor(ConditionalFormat interfece){
		this.interfece = interfece;
	}

	final ConditionalFormat interfece;
	public int iconType;
	public int cfvoType1;
	public int cfvoType2;
	public int cfvoType3;
	public int cfvoType4;
	public boolean gte1;
	public boolean gte2;
	public boolean gte3;
	public boolean gte4;
	public boolean reverse;
	public boolean showValue;
	public String ruleValue1;
	public String ruleValue2;
	public String ruleValue3;
	public String ruleValue4;
}
