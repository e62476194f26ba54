/*
 * Groups a value, font and colour setting; the constructor leaves all three null.
 */
package com.privenex.engine.api.conditionalfomat;

public final class FormatSet {
	public FormatSet(ConditionalFormat interfece){
		this.interfece = interfece;
	}
	
	final ConditionalFormat interfece;
	public FormatValue value;
	public FormatFont font;
	public FormatColor color;
	
}
