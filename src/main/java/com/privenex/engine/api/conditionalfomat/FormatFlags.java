/*
 * Plain holder of enabled and selected flags plus the start and end rows and columns bounding a
 * range.
 */
package com.privenex.engine.api.conditionalfomat;

public final class FormatFlags {
	public FormatFlags(ConditionalFormat interfece){

		this.interfece = interfece;
	}
	final ConditionalFormat interfece;
	public boolean enabled;
	public boolean selected;
	public int startRow;
	public int endRow;
	public int startColumn;
	public int endColumn;
}
