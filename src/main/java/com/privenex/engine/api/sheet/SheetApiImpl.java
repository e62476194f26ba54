/*
 * Implements SheetApi by forwarding each call to the inherited evInterface. It converts between
 * the engine's EV structures and this package's plain holder classes. Structures such as
 * SHEET_INFO, SORTING_INFO and RANGE are obtained from evInterface.EV(), filled in, and passed to
 * an engine call. The results are then read back into SheetInfo, SortInfo, CellRange or
 * AutoFilterState. Some methods use their argument as both input and output. The class is
 * package-private and final, and callers reach it through SheetApi.getInstance.
 */
package com.privenex.engine.api.sheet;

import com.privenex.engine.BitmapDrawer;
import com.privenex.engine.EditorBase;
import com.privenex.engine.SheetEngine;
import com.privenex.office.evengine.EV.RANGE;
import com.privenex.office.evengine.EV.SHEET_AUTOFILTER_CONTEXT;
import com.privenex.office.evengine.EV.SHEET_INFO;
import com.privenex.office.evengine.EV.SHEET_PROTECT_OPTION;
import com.privenex.office.evengine.EV.SORTING_INFO;

final class SheetApiImpl extends SheetApi {

	/**
	 * Copies the two row bounds, the two column bounds, and the left, top, right and bottom fields
	 * of an engine RANGE into a new CellRange; range must not be null.
	 */
	private static CellRange _ConvertRangeJ2C(final RANGE range) {
		CellRange cellRange = new CellRange();
		cellRange.startRow = range.nRow1;
		cellRange.endRow = range.nRow2;
		cellRange.startCol = range.nCol1;
		cellRange.endCol = range.nCol2;
		cellRange.left = range.nLeft;
		cellRange.top = range.nTop;
		cellRange.right = range.nRight;
		cellRange.bottom = range.nBottom;
		return cellRange;
	}

	@Override
	public final void	calculateNow() {
		super.evInterface.ISheetCalculateNow();
	}
	/**
	 * filter must not be null, because its length is sent as the entry count; an empty array sends
	 * a count of zero.
	 */
	@Override
	public final void runFilterCommand(final int action, final int startRow, final int endRow, final String[] filter) {
		super.evInterface.ISheetFilterCommand(action, startRow, endRow, filter, filter.length);
	}
	/**
	 * Uses info as both input and output. Its five fields are written into the engine structure,
	 * the engine fills that structure for sheet index, and the result is copied back, overwriting
	 * what the caller passed.
	 */
	@Override
	public final void applySheetInfo(final int index, final SheetInfo info) {
		final SHEET_INFO sheetInfo = super.evInterface.EV().getSheetInfo();
		sheetInfo.szSheetName = info.sheetName;
		sheetInfo.bProtectSheet = info.protectSheet;
		sheetInfo.bFreeze = info.frozen;
		sheetInfo.bPageBreak = info.pageBreak;
		sheetInfo.bArabic = info.arabic;
		super.evInterface.IGetSheetInfo(sheetInfo, index);
		info.sheetName = sheetInfo.szSheetName;
		info.protectSheet = sheetInfo.bProtectSheet;
		info.frozen = sheetInfo.bFreeze;
		info.pageBreak = sheetInfo.bPageBreak;
		info.arabic = sheetInfo.bArabic;
	}
	@Override
	public final void editSheet(final int action, final String name, final int index, final int attribute, final int posFrom, final int posTo) {
		super.evInterface.ISheetEdit(action, name, index, attribute, posFrom, posTo, 0);
	}
	/**
	 * Performs the same round trip as applySheetInfo, but takes the sheet index from the engine's
	 * current sheet at the moment of the call.
	 */
	@Override
	public final void applyCurrentSheetInfo(final SheetInfo info) {
		final SHEET_INFO sheetInfo = super.evInterface.EV().getSheetInfo();
		sheetInfo.szSheetName = info.sheetName;
		sheetInfo.bProtectSheet = info.protectSheet;
		sheetInfo.bFreeze = info.frozen;
		sheetInfo.bPageBreak = info.pageBreak;
		sheetInfo.bArabic = info.arabic;
		super.evInterface.IGetSheetInfo(sheetInfo, super.evInterface.IGetCurrentSheetIndex());
		info.sheetName = sheetInfo.szSheetName;
		info.protectSheet = sheetInfo.bProtectSheet;
		info.frozen = sheetInfo.bFreeze;
		info.pageBreak = sheetInfo.bPageBreak;
		info.arabic = sheetInfo.bArabic;
	}
	@Override
	public final void setSheetListener(final SheetEngine sheetEngine, final BitmapDrawer sheetBitmapDrawer, final EditorBase sheetSynchronizer) {
		super.evInterface.ISetSheetListener(sheetEngine, sheetBitmapDrawer, sheetSynchronizer);
	}
	@Override
	public final void setTextboxText(final String text, final int position) {
		super.evInterface.ISheetSetTextboxText(text, position);
	}
	/**
	 * Reads the current protection options and changes only some flags. Enabling sets bSheet and
	 * both cell-selection flags to true. Disabling clears bSheet alone and leaves the selection
	 * flags as the engine returned them.
	 */
	@Override
	public final void setSheetProtection(final boolean bSet) {
		final SHEET_PROTECT_OPTION option = super.evInterface.IGetSheetProtection();
		if (bSet) {
			option.bSheet = true;
			option.bSelectLockedCells = true;
			option.bSelectUnlockedCells = true;
		} else {
			option.bSheet = false;
		}
		super.evInterface.ISetSheetProtection(option);
	}
	/**
	 * Always forces case sensitivity on. The key array is assigned by reference, and nKeyCount is
	 * sent as given, not derived from the array length.
	 */
	@Override
	public final void sortSheet(final boolean bColumnSort, final int[] nKeyArray, final int nKeyCount) {
		final SORTING_INFO sortingInfo = super.evInterface.EV().getSortingInfo();
		sortingInfo.bCaseSensitive = true;
		sortingInfo.bColumnSort = bColumnSort;
		sortingInfo.nKeyArray = nKeyArray;
		sortingInfo.nKeyCount = nKeyCount;
		super.evInterface.ISheetSortExtend(sortingInfo);
	}
	@Override
	public final void setFormulaRangeColor(final int[] isolatedRowNo) {
		super.evInterface.ISheetSetFormulaRangeColor(isolatedRowNo);
	}
	/**
	 * Sends only the first two elements; an array shorter than two throws
	 * ArrayIndexOutOfBoundsException, and any extra elements are ignored.
	 */
	@Override
	public final void setAutofilterButtons(final String[] buttons) {
		super.evInterface.ISetAutofilterButtonConfiguration(buttons[0], buttons[1]);
	}
	@Override
	public final void setAutoFormula(final int index) {
		super.evInterface.ISheetSetAutoFormula(index);
	}
	/**
	 * Always passes false as the second engine argument.
	 */
	@Override
	public final void goToCell(final String position) {
		super.evInterface.ISheetGoToCell(position, false);
	}
	/**
	 * Only selections 1, 3, 4 and 5 reach the engine unchanged; any other value, such as 2 or -1,
	 * is replaced by 0.
	 */
	@Override
	public final void setInputField(final int selection) {
		switch (selection) {
			case 1:
			case 3:
			case 4:
			case 5: {
				super.evInterface.ISheetInputField(selection);
				break;
			}
			default: {
				super.evInterface.ISheetInputField(0);
				break;
			}
		}
	}
	@Override
	public final void showDataValidationDropDown(final String validationString) {
		super.evInterface.ISheetDataValidationDropDownInput(validationString);
	}
	@Override
	public final void setTextboxEditMode(final int enable) {
		super.evInterface.ISheetSetTextboxEditMode(enable);
	}
	@Override
	public final void filter() {
		super.evInterface.ISheetFilter();
	}
	@Override
	public final void runFunction(final int function) {
		super.evInterface.ISheetFunction(function);
	}
	@Override
	public final void setColumnDefaultWidth(final int width) {
		super.evInterface.ISheetSetColumnDefaultWidth(width);
	}
	@Override
	public final boolean isFilterRunning() {
		return super.evInterface.ISheetFilterIsRunning();
	}
	@Override
	public final void focusSheet() {
		super.evInterface.ISheetFocus();
	}
	/**
	 * Always draws with the fixed arguments true and false.
	 */
	@Override
	public final void drawFormulaRange() {
		super.evInterface.ISheetDrawFormulaRange(true, false);
	}
	@Override
	public final void charInput() {
		super.evInterface.ICharInput();
	}
	/**
	 * Fills a RANGE from EV() through IGetSortRange with a second argument of 0, then copies it
	 * field by field, using the same mapping as _ConvertRangeJ2C.
	 */
	@Override
	public final CellRange getSortRange() {
		final CellRange cellRange = new CellRange();
		final RANGE range = super.evInterface.EV().getRange();
		super.evInterface.IGetSortRange(range, 0);
		cellRange.startRow = range.nRow1;
		cellRange.endRow = range.nRow2;
		cellRange.startCol = range.nCol1;
		cellRange.endCol = range.nCol2;
		cellRange.left = range.nLeft;
		cellRange.top = range.nTop;
		cellRange.right = range.nRight;
		cellRange.bottom = range.nBottom;
		return cellRange;
	}
	/**
	 * Builds a new SheetInfo owned by this instance from the engine's data for the current sheet
	 * index; no caller object is modified.
	 */
	@Override
	public final SheetInfo getCurrentSheetInfo() {
		final SheetInfo info = new SheetInfo(this);
		final SHEET_INFO sheetInfo = super.evInterface.EV().getSheetInfo();
		super.evInterface.IGetSheetInfo(sheetInfo, super.evInterface.IGetCurrentSheetIndex());
		info.sheetName = sheetInfo.szSheetName;
		info.protectSheet = sheetInfo.bProtectSheet;
		info.frozen = sheetInfo.bFreeze;
		info.pageBreak = sheetInfo.bPageBreak;
		info.arabic = sheetInfo.bArabic;
		return info;
	}
	/**
	 * keyInfo comes from the return value of the engine call, while the other fields are read from
	 * the structure that call fills.
	 */
	@Override
	public final SortInfo getSortInfo() {
		final SORTING_INFO sortingInfo = super.evInterface.EV().getSortingInfo();
		final SortInfo info = new SortInfo(this);
		info.keyInfo = super.evInterface.ISheetGetSortKeyInfoExtend(sortingInfo);
		info.handle = sortingInfo.nHandle;
		info.caseSensitive = sortingInfo.bCaseSensitive;
		info.columnSort = sortingInfo.bColumnSort;
		info.keyCount = sortingInfo.nKeyCount;

		// A null engine key array leaves keyArray null. Otherwise the elements are copied one by
		// one, so the result does not share the engine's array. keyCount is copied separately and
		// need not match the array length.
		if (sortingInfo.nKeyArray != null) {
			info.keyArray = new int[sortingInfo.nKeyArray.length];
			for (int i = 0; i < sortingInfo.nKeyArray.length; i++)
				info.keyArray[i] = sortingInfo.nKeyArray[i];
		}

		return info;
	}
	@Override
	public final void fixFrame() {
		super.evInterface.ISheetFixFrame();
	}
	@Override
	public final boolean hasFilterState() {
		return super.evInterface.ISheetIsExistFilterState();
	}
	@Override
	public final int getCurrentSheetIndex() {
		return super.evInterface.IGetCurrentSheetIndex();
	}
	@Override
	public final int getColumnDefaultWidth() {
		return super.evInterface.ISheetGetColumnDefaultWidth();
	}
	@Override
	public final int getSheetCount() {
		return super.evInterface.IGetSheetCount();
	}
	/**
	 * Allocates the four-element array that the engine fills in place.
	 */
	@Override
	public final int[] getTextboxRect() {
		final int[] rect = new int[4];
		super.evInterface.IGetSheetTextboxRectInfo(rect);
		return rect;
	}
	/**
	 * Converts each of the four context ranges into a new CellRange, replacing the empty ones
	 * created by the AutoFilterState constructor. No engine call comes before the read, so the
	 * values are whatever the context object held when EV() returned it.
	 */
	@Override
	public final AutoFilterState getAutoFilterState() {
		final AutoFilterState autoFilterState = new AutoFilterState(this);
		final SHEET_AUTOFILTER_CONTEXT autoFilterContext = super.evInterface.EV().getSheetAutoFilterContext();
		autoFilterState.startRange = _ConvertRangeJ2C(autoFilterContext.tStartRange);
		autoFilterState.dataRange = _ConvertRangeJ2C(autoFilterContext.tDataRange);
		autoFilterState.filterRange = _ConvertRangeJ2C(autoFilterContext.tFilterRange);
		autoFilterState.indexRange = _ConvertRangeJ2C(autoFilterContext.tIndexRange);
		return autoFilterState;
	}
	@Override
	public final boolean isWholeRows() {
		return super.evInterface.ISheetIsWholeRows();
	}
	@Override
	public final boolean isWholeCols() {
		return super.evInterface.ISheetIsWholeCols();
	}
	@Override
	public final String[] getSheetNames() {
		return super.evInterface.IGetSheetNameList();
	}
	@Override
	public final String getTextboxText() {
		return super.evInterface.ISheetGetTextBoxText();
	}
	@Override
	public final boolean isTextBox() {
		return super.evInterface.ISheetIsTextBox();
	}
}
