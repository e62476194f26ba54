/*
 * Extends DocumentPageSource with spreadsheet operations: selection, undo and redo, sheet and
 * filter management, and cell, row and column formatting. Cell text, row heights, column widths
 * and merged ranges are passed in bulk as parallel arrays. Sheet, row and column positions are int
 * indexes, and the getters return arrays or strings.
 */
package com.privenex.engine;

import com.privenex.office.evengine.EV.SHEET_CELL_MULTIFORMAT;

/*
 * SheetEngine Interface
 */
public interface SheetEngine extends DocumentPageSource {
	/**
	 * selectAll and recalculate share this line; neither takes arguments or returns a value.
	 */
	void selectAll();	public void recalculate();	// engine callbacks OnSheetDataValidationError, OnSheetNextCommentSearchFinish
	SHEET_CELL_MULTIFORMAT[] getMultiFormats();
	void redoEdit();
    void undoEdit();
    void removeSheet( int sheet );
    void clearFilter();
    void hideGridlines();	// engine callback OnSheetPrevCommentSearchFinish
    String getSheetTitle();
	void setRowFormat(int height);	// engine callback OnFlick
	int[] getColumnWidths();
	
	void setCellSpan(int iRow, int iCol);
    void setWrapText(int wrap);
    

	void setAlignment(int hAlign);	// engine callback OnSheetDataValidationAnswerError
	void setFontSize( int size );	// engine callback OnSheetDeleteTableRowCol
    void setFontStyle(int type);	// engine callback OnSheetDynamicLoading
    void setBorderStyle(int borderIndex);	// engine callback OnSheetFilterCommandResult
    void setSheetName(String oldName);
	void setActiveSheet(int index);	// engine callback OnSheetGoToCell
	void setCellFormat(int formatType);	// engine callback OnSheetInsertTableRowCol

	/**
	 * The row list comes with a separate size count instead of relying on the array length alone.
	 */
	void setHiddenRows( int[] rows, int size);
	void setZoomLevel( int zoom );	// engine callback OnSheetMemoNavigate
	void setActiveCell(int iActiveSheet, int iRow, int iCol);

    void setColumnFormat( int format );
    /**
     * The four arrays are read in parallel, so one index across them gives one range's start row,
     * start column, end row and end column.
     */
    void setMergedRanges(int[] wideRectStartRows, int[] wideRectStartCols, int[] wideRectEndRows , int[] wideRectEndCols);
    
	void setColumnWidths( int sheetIndex, int[] columns, int[] widths );
	
	void setRowAttributes( int sheeIdx, int[] rows, int[] heights );
	
	void setDisplayUnit( int unit );	// engine callback OnSheetPartialLoad
	
	void setPrintScale( int scale );	// engine callback OnSheetProtection
	
	void setScrollPosition( int col, int row );
	
	/**
	 * contents, editables and readonlys run in parallel per cell, with dwRc and the x1y1x2y2 array
	 * passed beside them; setCellRowText takes the same arrays keyed by row instead of by sheet.
	 */
	void setCellRowData( int sheetIdx, int flags, String[] contents, boolean[] editables, boolean[] readonlys, int dwRc, int[] x1y1x2y2 );
	void setCellRowText( int row, int rc, String[] contents, boolean[] editables, boolean[] readonlys, int dwRc, int[] x1y1x2y2 ); 

	String getCellText( int sheet, int row, int col );	

	void setFreezePane( int freezeRow, int freezeCol );
	void setPassword( String password );
	String formatCellValue( int iFormat, int iSheetIdx, double dbValue );
	int[] getRowHeights();
	
	void setSelectionMode( int mode );	// engine callback OnSheetResizeTable
	void setFilterExpression( String expression );
	void setSheetNames( String[] names, int[] colors, int iCount);

	void setShowHeaders(boolean rowHeaders, boolean colHeaders);
}
