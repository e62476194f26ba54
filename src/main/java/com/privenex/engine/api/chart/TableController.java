package com.privenex.engine.api.chart;

import com.privenex.engine.api.DocumentTypeHelper;

public abstract class TableController extends DocumentTypeHelper {
	
	private static volatile TableController instance;

	TableController() {}

	/**
	 * Creates a DefaultTableController on first call and returns the same instance afterwards.
	 */
	public static TableController getInstance() {
		if (instance == null) {
			synchronized (TableController.class) {
				if (instance == null)
					instance = new DefaultTableController();
			}
		}
		return instance;		
	}

	/**
	 * ICellEdit() 실행.
	 * @param nRow
	 * @param nCol
	 */
	public abstract void editCell(int nRow, int nCol);
	/**
	 * ISetTableStyleInfo() 실행.
	 * @param nID
	 * @param nTableStyleID
	 * @param nTableStyleAtt
	 */
	public abstract void setTableStyle(int nID, int nTableStyleID, int nTableStyleAtt);
	/**
	 * ISetTableProperty() 호출한다.
	 * @param nDepth
	 * @param range
	 * @param nAngle
	 * @param nTableStyleAtt
	 */
	public abstract void setBorder(int nDepth, int range, int nAngle, int nTableStyleAtt);
	/**
	 * IResizeTable() 호출
	 * @param nID
	 * @param szRange
	 */
	public abstract void resizeTable(int nID, String szRange);
	/**
	 * IRangeInputStart() 호출
	 * @param bRowCol
	 */
	public abstract void startRangeInput(boolean bRowCol);
	/**
	 * ISetTableProperty() 호출
	 * @param nColor
	 */
	public abstract void setColor(int nColor);
	/**
	 * IRangeInputStartSetRange() 호출
	 * @param szRef
	 */
	public abstract void setRangeInput(String szRef);
	/**
	 * ISetTableProperty() 호출한다.
	 * @param nProperty
	 */
	public abstract void setTableBorder(int nProperty);
	/**
	 * IGetTableAtt, ISetTableAtt() 호출
	 * @param align
	 */
	public abstract void setTableAlign(int align);
	/**
	 * ITablePenCmd() 호출
	 */
	public abstract void usePenEraser();
	/**
	 * ITablePenCmd() 호출
	 */
	public abstract void usePenDraw();
	/**
	 * ITablePenCmd() 호출
	 */
	public abstract void usePenBorder();
	/**
	 * IGetTableInfo(), ISetTableInfo() 호출
	 */
	public abstract void refreshTableInfo();
	/**
	 * IInsertTableRowCol() 호출
	 * @param preference
	 */
	public abstract void insertRowCol(int preference);
	/**
	 * IDeleteTableRowCol() 호출
	 */
	public abstract void deleteRow();
	/**
	 * ISetTableSelection() 호출
	 * @param row
	 */
	public abstract void setSelectionMode(int row);
	/**
	 * IDeleteTableRowCol() 호출
	 */
	public abstract void deleteColumn();
	/**
	 * IRangeInputStop() 호출
	 */
	public abstract void stopRangeInput();
	/**
	 * IGetTableInfo() 호출
	 */
	public abstract TableState getTableInfo();
	/**
	 * IGetTableCntInSelection() 호출
	 */
	public abstract int getSelectedTableCount();
	/**
	 * Document가 Legacy 포맷인지 여부를 판단한다.
	 */
	@Override
	public abstract boolean isLegacyCompatible();
	
}
