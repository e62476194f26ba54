/*
 * Dispatches Handler messages by their what code to the sheet fragment or the engine singletons.
 * Code 256 redraws the sheet tabs and 512 jumps to a cell named in the message bundle. Codes 18,
 * 19, 58 and 59 pass arg1 straight to a page, cell-shift or table call. Code 14 inserts cells
 * after checking autofilter rules, and any other code shows a toast. The fragment's autoFilter and
 * sheetSelection fields are overwritten while code 14 is checked.
 */
package com.privenex.document.sheet.activities;

import android.os.Handler;
import android.os.Message;

import com.privenex.base.DebugLog;
import com.privenex.common.dialog.EditDialogType;
import com.privenex.common.toast.ToastHelper;
import com.privenex.engine.api.chart.SheetEngine;
import com.privenex.engine.api.chart.TableController;
import com.privenex.engine.api.page.PageMove;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.engine.api.sheet.SheetApi;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class SheetEditorHandler extends Handler
{
    final SheetEditorFragment fragment;

    SheetEditorHandler(final SheetEditorFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(final Message message)
    {
        switch (message.what) {
            default: {
                // Unmatched codes show message.what as a short toast, but only while
                // fragment.toastMessageId is positive. When that id is the restore-selection
                // message and the input field has focus, input is deactivated and the saved
                // selection is put back.
                if (fragment.toastMessageId > 0) {
                    ToastHelper.showShortMessage(fragment.getActivity().getApplicationContext(), message.what);
                    if (fragment.toastMessageId == StringIds.RESTORE_SELECTION_MESSAGE && fragment.inputEdit.isFocused()) {
                        fragment.setInputActive(false);
                        // The stored selectionStart and selectionEnd may not fit the current text,
                        // and setSelection throws on an out-of-range index. The failure is only
                        // logged, so the handler keeps running.
                        try {
                            fragment.inputEdit.setSelection(fragment.selectionStart, fragment.selectionEnd);
                        } catch (Exception ex) {
                            new StringBuilder("Error occured : ").append(ex.getMessage());
                            DebugLog.log();
                        }
                    }
                }
                break;
            }
            case 256: {
                fragment.refreshSheetTabs();
                break;
            }
            case 19: {
                SheetEngine.getInstance().insertCellShift(message.arg1);
                break;
            }
            case 18: {
                PageNavigator.getInstance().movePage(PageMove.SETPAGE, message.arg1);
                break;
            }
            case 59: {
                TableController.getInstance().insertRowCol(message.arg1);
                break;
            }
            case 58: {
                TableController.getInstance().setSelectionMode(message.arg1);
                break;
            }
            case 512: {
                // Message 512 carries the target cell reference under the bundle key "cell"; when
                // the key is missing, getString yields null and nothing happens.
                final String string = message.getData().getString("cell");
                if (string != null) {
                    SheetApi.getInstance().goToCell(string);
                }
                break;
            }
            case 14: {
                int n;
                // Only arg1 values 0 to 3 are accepted, each kept as the insert mode n. Any other
                // value becomes -1, and the message is dropped without the error dialog.
                switch (message.arg1) {
                    case 0: {
                        n = 0;
                        break;
                    }
                    case 1: {
                        n = 1;
                        break;
                    }
                    case 2: {
                        n = 2;
                        break;
                    }
                    case 3: {
                        n = 3;
                        break;
                    }
                    default: {
                        n = -1;
                        break;
                    }
                }
                if (n != -1) {
                    // All flags start false, so with no filter running the test below passes and
                    // cells are inserted directly.
                    boolean insertAllowed = false;
                    boolean matchesFilterRange = false;
                    boolean blockedByColumn = false;
                    boolean blockedByHeader = false;
                    boolean blockedBySelection = false;
                    // While a filter is running, inserting cells may only touch the filter ranges in certain ways
                    if (SheetApi.getInstance().isFilterRunning()) {
                        fragment.autoFilter = SheetApi.getInstance().getAutoFilterState();
                        fragment.sheetSelection = SheetEngine.getInstance().getCellInfo();
                        // The selection is exactly the filter's data range, on all four edges.
                        final boolean sameAsColumnRange = fragment.autoFilter.dataRange.left == fragment.sheetSelection.cellRange.left
                                && fragment.autoFilter.dataRange.right == fragment.sheetSelection.cellRange.right
                                && fragment.autoFilter.dataRange.top == fragment.sheetSelection.cellRange.top
                                && fragment.autoFilter.dataRange.bottom == fragment.sheetSelection.cellRange.bottom;
                        // The selection starts in the data range's left column and lies within its
                        // top and bottom rows.
                        final boolean insideColumnRange = fragment.autoFilter.dataRange.left == fragment.sheetSelection.cellRange.left
                                && fragment.autoFilter.dataRange.top <= fragment.sheetSelection.cellRange.top
                                && fragment.autoFilter.dataRange.bottom >= fragment.sheetSelection.cellRange.bottom;
                        // The selection sits on the header row of startRange and within its left
                        // and right columns.
                        final boolean insideHeaderRange = fragment.autoFilter.startRange.top == fragment.sheetSelection.cellRange.top
                                && fragment.autoFilter.startRange.left <= fragment.sheetSelection.cellRange.left
                                && fragment.autoFilter.startRange.right >= fragment.sheetSelection.cellRange.right;
                        matchesFilterRange = fragment.autoFilter.filterRange.left == fragment.sheetSelection.cellRange.left
                                && fragment.autoFilter.filterRange.right == fragment.sheetSelection.cellRange.right
                                && fragment.autoFilter.filterRange.top == fragment.sheetSelection.cellRange.top
                                && fragment.autoFilter.filterRange.bottom == fragment.sheetSelection.cellRange.bottom;
                        // Inside the data column, modes 0 and 1 are blocked. On the header row
                        // only mode 0 is blocked. On an extended selection equal to the data
                        // range, modes 0 and 1 are blocked.
                        blockedByColumn = insideColumnRange && (n == 0 || n == 1);
                        blockedByHeader = insideHeaderRange && n == 0;
                        blockedBySelection = sameAsColumnRange && fragment.isSelectionExtended() && (n == 0 || n == 1);
                        // An unextended selection equal to the data range overrides every block,
                        // and so does an exact match with filterRange.
                        insertAllowed = sameAsColumnRange && !fragment.isSelectionExtended();
                    }
                    // Example: a filter is running and the selection is inside the data column but
                    // not equal to it. With n = 2, no flag is set, so the cells are inserted. With
                    // n = 0, blockedByColumn is set and the error dialog is shown, unless the
                    // selection matches filterRange.
                    if ((!blockedByColumn && !blockedByHeader && !blockedBySelection) || insertAllowed || matchesFilterRange) {
                        SheetEngine.getInstance().insertCells(n);
                        // The break leaves the switch here, so the error dialog below is reached
                        // only when the insert is refused.
                        break;
                    }
                    fragment.showDialog(EditDialogType.SHEET_INSERT_CELL_ERR, new Object[0]);
                }
                break;
            }
        }
    }
}
