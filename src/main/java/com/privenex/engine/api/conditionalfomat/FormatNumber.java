/*
 * Holds a number format's category, decimals and flags, and a format string that starts empty.
 */
package com.privenex.engine.api.conditionalfomat;

public final class FormatNumber {
	public FormatNumber(ConditionalFormat interfece){
		this.interfece = interfece;
		format = new String();
	}
	final ConditionalFormat interfece;
	public int category;
	public int decimals;
	public int flags;
	public String format;
}
