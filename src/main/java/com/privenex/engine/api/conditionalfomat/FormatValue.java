/*
 * Holds a value condition: type, operator, flags, index, integer minimum and maximum, and two
 * formulas plus text that start empty.
 */
package com.privenex.engine.api.conditionalfomat;

public final class FormatValue {
	public FormatValue(ConditionalFormat interfece){
		this.interfece = interfece;
		formula = new String();
		formula2 = new String();
		text = new String();
	}
	final ConditionalFormat interfece;
	public int type;
	public int operator;
	public int flags;
	public int index;
	public int minValue;
	public int maxValue;
	public String formula;
	public String formula2;
	public String text;
}
