/*
 * Groups what one conditional-format entry carries: an enabled flag, index, name, cell range and
 * one sub-object for each formatting aspect. The constructor builds every sub-object up front and
 * hands each the same ConditionalFormat, so none of them starts null.
 */
package com.privenex.engine.api.conditionalfomat;

import com.privenex.engine.api.sheet.CellRange;

public final class FormatEntry {
	public FormatEntry(ConditionalFormat interfece){
		this.interfece = interfece;
		cellFormat = new CellRange();
		// Starts as an empty string rather than null, so readers need no null check.
		name = new String();
		valueFormat = new FormatSet(interfece);
		textFormat =new FormatText(interfece);
		borderFormat =new FormatBorder(interfece);
		// numberFormat holds the fill colours (FormatFill) and fillFormat the flags and range
		// (FormatFlags); rangeFormat holds a FormatNumber.
		numberFormat =new FormatFill(interfece);
		fillFormat =new FormatFlags(interfece);
		rangeFormat =new FormatNumber(interfece);
	}
	final ConditionalFormat interfece;
	public boolean enabled;
	public int index;
	public String name;
	public CellRange cellFormat;
	
	public FormatSet valueFormat;
	
	public FormatFlags fillFormat;
	public FormatFill numberFormat;
	public FormatBorder borderFormat;
	public FormatText textFormat;
	public FormatNumber rangeFormat;
}
