/*
 * Groups the four cell ranges of an auto-filter, bound to the SheetApi that created it.
 */
package com.privenex.engine.api.sheet;

public final class AutoFilterState {

	final SheetApi owner;
	public CellRange startRange;
	public CellRange dataRange;
	public CellRange filterRange;
	public CellRange indexRange;

	/**
	 * Allocates all four ranges, so none of them is null right after construction.
	 */
	public AutoFilterState(final SheetApi sheetApi) {
		this.owner = sheetApi;
		this.startRange = new CellRange();
		this.dataRange = new CellRange();
		this.filterRange = new CellRange();
		this.indexRange = new CellRange();
	}
}
