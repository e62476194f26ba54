/*
 * Declares the spreadsheet operations exposed to callers and hands out one shared implementation.
 * getInstance creates SheetApiImpl lazily, using double-checked locking on a volatile field, so
 * concurrent first callers receive the same object. Some methods push state or commands to the
 * engine. Others return values or new holder objects such as SheetInfo, SortInfo, CellRange and
 * AutoFilterState.
 */
package com.privenex.engine.api.sheet;

import com.privenex.engine.BitmapDrawer;
import com.privenex.engine.EditorBase;
import com.privenex.engine.SheetEngine;
import com.privenex.engine.api.DocumentTypeHelper;

public abstract class SheetApi extends DocumentTypeHelper {

	/**
	 * Read outside the lock on the fast path, so volatile is needed for other threads to see a
	 * fully constructed instance.
	 */
	private static volatile SheetApi instance;

	public static SheetApi getInstance() {
		if (SheetApi.instance == null) {
			synchronized (SheetApi.class) {
				// Checked again under the lock, because another thread may have created the
				// instance between the first check and taking the lock.
				if (SheetApi.instance == null) {
					SheetApi.instance = new SheetApiImpl();
				}
			}
		}
		return SheetApi.instance;
	}

	public abstract void calculateNow();
	/**
	 * The implementation takes the entry count from filter.length, so callers must pass a non-null
	 * array.
	 */
	public abstract void runFilterCommand(int action, int startRow, int endRow, String[] filter);
	public abstract void applySheetInfo(int index, SheetInfo info);
	public abstract void editSheet(int action, String name, int index, int attribute, int posFrom, int posTo);
	public abstract void applyCurrentSheetInfo(SheetInfo info);
	public abstract void setSheetListener(SheetEngine sheetEngine, BitmapDrawer sheetBitmapDrawer, EditorBase sheetSynchronizer);
	public abstract void setTextboxText(String text, int position);
	public abstract void setSheetProtection(boolean bSet);
	public abstract void sortSheet(boolean bColumnSort, int[] nKeyArray, int nKeyCount);
	public abstract void setFormulaRangeColor(int[] isolatedRowNo);
	public abstract void setAutofilterButtons(String[] buttons);
	public abstract void setAutoFormula(int index);
	public abstract void goToCell(String position);
	public abstract void setInputField(int selection);
	public abstract void showDataValidationDropDown(String validationString);
	public abstract void setTextboxEditMode(int enable);
	public abstract void filter();
	public abstract void runFunction(int function);
	public abstract void setColumnDefaultWidth(int width);
	public abstract boolean isFilterRunning();
	public abstract void focusSheet();
	public abstract void drawFormulaRange();
	public abstract void charInput();
	public abstract CellRange getSortRange();
	public abstract SheetInfo getCurrentSheetInfo();
	public abstract SortInfo getSortInfo();
	public abstract void fixFrame();
	public abstract boolean hasFilterState();
	public abstract int getCurrentSheetIndex();
	public abstract int getColumnDefaultWidth();
	public abstract int getSheetCount();
	public abstract int[] getTextboxRect();
	public abstract AutoFilterState getAutoFilterState();
	public abstract boolean isWholeRows();
	public abstract boolean isWholeCols();
	public abstract String[] getSheetNames();
	public abstract String getTextboxText();
	public abstract boolean isTextBox();
}
