/*
 * Plain holder of a border's visible and enabled flags, style and top, bottom and left values.
 */
package com.privenex.engine.api.conditionalfomat;

public final class FormatBorder {
	public FormatBorder(ConditionalFormat interfece){
		this.interfece = interfece;
	}
	
	final ConditionalFormat interfece;
	public boolean visible;
	public boolean enabled;
	public int style;
	public int top;
	public int bottom;
	public int left;
	
}
