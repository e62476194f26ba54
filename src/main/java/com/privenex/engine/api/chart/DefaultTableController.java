/*
 * Implements TableController by sending cell editing, range input, selection, pen and row/column
 * commands straight to the engine interface. Border, color, alignment and style work goes to a
 * TableFormatter and a TableStyleController it creates once. Commands on the current table first
 * fill a TABLE_INFO from the engine so that its nID can be passed on, and getTableInfo copies that
 * record into a TableState.
 */
package com.privenex.engine.api.chart;

import com.privenex.engine.api.sheet.CellRange;
import com.privenex.office.evengine.EV.TABLE_INFO;
import com.privenex.office.evengine.EvInterface;

final class DefaultTableController extends TableController {
	
	/**
	 * Both helpers are built in the constructor and reused for as long as this controller instance
	 * lives.
	 */
	private TableFormatter tableFormat;
	private TableStyleController tableStyle;
	
	DefaultTableController() {
		super();
		this.tableFormat = new TableFormatter();
		this.tableStyle = new TableStyleController();
	}

	@Override
	public final void editCell(int nRow, int nCol) {
		evInterface.ICellEdit(nRow, nCol);
	}

	@Override
	public final void setTableStyle(int nID, int nTableStyleID,
			int nTableStyleAtt) {
		this.tableStyle.setTableStyle(nID, nTableStyleID, nTableStyleAtt);
	}

	@Override
	public final void setBorder(int nDepth, int range, int nAngle, int nTableStyleAtt) {
		this.tableFormat.setBorder(nDepth, range, nAngle, nTableStyleAtt);
	}

	@Override
	public final void resizeTable(int nID, String szRange) {
		evInterface.IResizeTable(nID, szRange);
	}

	@Override
	public final void startRangeInput(boolean bRowCol) {
		evInterface.IRangeInputStart(bRowCol);
	}

	@Override
	public final void setColor(int nColor) {
		this.tableFormat.setColor(nColor);
	}

	@Override
	public final void setRangeInput(String szRef) {
		evInterface.IRangeInputStartSetRange(true, szRef);
	}

	@Override
	public final void setTableBorder(int nProperty) {
		this.tableFormat.setTableBorder(nProperty);
	}

	@Override
	public final void setTableAlign(int align) {
		this.tableFormat.setTableAlign(align);
	}

	@Override
	public final boolean isLegacyCompatible() {
		return this.tableFormat.isLegacyCompatible();
	}

	@Override
	public final void refreshTableInfo() {
		// Fetches the table record and fills it with the current table, then writes the name and
		// style attribute back with style ID 0.
		TABLE_INFO table = EvInterface.getInterface().EV().getTableInfo();
		EvInterface.getInterface().IGetTableInfo(table);
		EvInterface.getInterface().ISetTableInfo(table.nID, table.szTableName, 0, table.nTableStyleAtt);
	}

	@Override
	public final void insertRowCol(int preference) {
		// IGetTableInfo must fill the record before table.nID is read, since the insert below
		// targets that ID.
		TABLE_INFO table = evInterface.EV().getTableInfo();
		this.evInterface.IGetTableInfo(table);
		
		// Preferences are remapped, not passed through: 0 sends 2, 1 sends 0, 2 sends 3 and 3
		// sends 1, and any other value inserts nothing.
		switch (preference) {
			case 0:
				this.evInterface.IInsertTableRowCol(table.nID, 2);
				break;
			case 1:
				this.evInterface.IInsertTableRowCol(table.nID, 0);
				break;
			case 2:
				this.evInterface.IInsertTableRowCol(table.nID, 3);
				break;
			case 3:
				this.evInterface.IInsertTableRowCol(table.nID, 1);
				break;
		}
	}

	@Override
	public final void deleteRow() {
		TABLE_INFO table = evInterface.EV().getTableInfo();
		this.evInterface.IGetTableInfo(table);
		// deleteRow passes 0 as the second argument while deleteColumn passes 1, and both target
		// the table ID just read.
		this.evInterface.IDeleteTableRowCol(table.nID, 0);
	}

	@Override
	public final void setSelectionMode(int row) {
		// Modes 0, 1 and 2 go through unchanged as the second argument after a leading 0, and any
		// other value is ignored.
		switch (row) {
			case 0: 
				evInterface.ISetTableSelection(0, 0);
				break;
			case 1:
				evInterface.ISetTableSelection(0, 1);
				break;
			case 2:
				evInterface.ISetTableSelection(0, 2);
				break;
		}
	}

	@Override
	public final void deleteColumn() {
		TABLE_INFO table = evInterface.EV().getTableInfo();
		this.evInterface.IGetTableInfo(table);
		this.evInterface.IDeleteTableRowCol(table.nID, 1);
	}

	@Override
	public final void stopRangeInput() {
		evInterface.IRangeInputStop();
	}

	@Override
	public final TableState getTableInfo() {
		TableState tableState = new TableState(this);
		
		TABLE_INFO table = evInterface.EV().getTableInfo();
		// valid holds the result of IGetTableInfo, but the fields below are copied whether or not
		// it succeeded, so check valid before trusting them.
		tableState.valid = this.evInterface.IGetTableInfo(table);
		
		tableState.tableId = table.nID;
		tableState.tableName = table.szTableName;
		tableState.styleId = table.nTableStyleID;
		tableState.styleAtt = table.nTableStyleAtt;
		
		// A fresh CellRange replaces the one made by the TableState constructor, then receives the
		// row and column bounds and the four edge coordinates.
		tableState.range = new CellRange();
		tableState.range.startRow = table.tableRange.nRow1;
		tableState.range.startCol = table.tableRange.nCol1;
		tableState.range.endRow = table.tableRange.nRow2;
		tableState.range.endCol = table.tableRange.nCol2;
		tableState.range.left = table.tableRange.nLeft;
		tableState.range.top = table.tableRange.nTop;
		tableState.range.right = table.tableRange.nRight;
		tableState.range.bottom = table.tableRange.nBottom;
		
		return tableState;
	}

	@Override
	public final int getSelectedTableCount() {
		return this.evInterface.IGetTableCntInSelection();
	}

	@Override
	public final void usePenEraser() {
		// The three pen commands differ only in the first argument (4 here, 1 for draw, 3 for
		// border), and the other seven arguments are the same.
		this.evInterface.ITablePenCmd(4, true, 1, 20, 1, 0, 0, 0);
	}

	@Override
	public final void usePenDraw() {
		this.evInterface.ITablePenCmd(1, true, 1, 20, 1, 0, 0, 0);
	}

	@Override
	public final void usePenBorder() {
		this.evInterface.ITablePenCmd(3, true, 1, 20, 1, 0, 0, 0);
	}

}
