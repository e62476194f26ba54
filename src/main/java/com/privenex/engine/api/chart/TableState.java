package com.privenex.engine.api.chart;

import com.privenex.engine.api.sheet.CellRange;

/**
 * Snapshot of the current table returned by getTableInfo; valid is false until filled.
 */
public final class TableState {
	public boolean valid;
	public int tableId;
	public String tableName;
	public int styleId;
	public int styleAtt;
	
	public CellRange range;
	
	final TableController owner;
	
	public TableState(TableController owner) {
		this.owner = owner;
		
		// The range is non-null from construction, though getTableInfo replaces it with a new
		// one.
		this.range = new CellRange();
	}
}
