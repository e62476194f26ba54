package com.privenex.engine.api.range;

import com.privenex.engine.api.DocumentTypeHelper;

/**
 * Range input of the spreadsheet view: while it runs, the cells the user selects are sent back by
 * the engine as a range text (SheetEngine.setPassword).
 */
public final class SAViewWrapper extends DocumentTypeHelper {

	private static SAViewWrapper spreadSheetView;

	public static SAViewWrapper getSpreadSheetView() {
		if (spreadSheetView == null)
			spreadSheetView = new SAViewWrapper();
		return spreadSheetView;
	}

	public final void startInputRange(boolean start) {
		evInterface.IRangeInputStart(start);
	}

	/**
	 * Starts range input with the given range already selected.
	 */
	public final void setCellData(String range) {
		evInterface.IRangeInputStartSetRange(true, range);
	}

	public final void stopInputRange() {
		evInterface.IRangeInputStop();
	}
}
