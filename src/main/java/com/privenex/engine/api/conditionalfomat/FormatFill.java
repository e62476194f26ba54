/*
 * Plain holder of a fill's background and foreground values and its pattern.
 */
package com.privenex.engine.api.conditionalfomat;

public final class FormatFill {
	public FormatFill(ConditionalFormat interfece){
		this.interfece = interfece;
	}
	
	final ConditionalFormat interfece;
	public int background;
	public int foreground;
	public int pattern;
	
}
