/*
 * Holds font name, style and size as strings that each start empty, plus left, top, right and
 * bottom integers.
 */
package com.privenex.engine.api.conditionalfomat;

public final class FormatText {
	public FormatText(ConditionalFormat interfece){
		this.interfece = interfece;
		fontName = new String();
		fontStyle = new String();
		fontSize = new String();
	}
	final ConditionalFormat interfece;
	public String fontName;
	public String fontStyle;
	public String fontSize;
	
	public int left;
	public int top;
	public int right;
	public int bottom;
}
