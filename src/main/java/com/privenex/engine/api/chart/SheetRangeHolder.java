/*
 * Pairs an integer index with a cell range that is created non-null, and keeps its owning
 * SheetEngine.
 */
package com.privenex.engine.api.chart;

import com.privenex.engine.api.sheet.CellRange;

public final class SheetRangeHolder {
	public int index;
	public CellRange range;
	
	final SheetEngine owner;
	
	public SheetRangeHolder(SheetEngine owner) {
		this.owner = owner;
		this.range = new CellRange();
	}
}
