/*
 * Toolbar popup for the spreadsheet editor. It owns a SheetCellMenu as its panel and decides where
 * the popup appears and which buttons it shows. When text can be edited, it defers to
 * SheetFindController; prepareShow also defers in FIND mode. Otherwise isReadyToShow anchors the
 * popup and prepareShow adds buttons by selection type and selection mode. SheetCellMenu calls
 * back into isCellEditable, isCellMerged and resetSelection through its parentPopup.
 */
package com.privenex.polarisoffice.entbiz.gd.common.menu;

import android.app.Activity;
import android.view.View;

import com.privenex.document.sheet.SheetEditorTouchHandler;
import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.engine.api.chart.SheetEngine;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.office.EditMode;
import com.privenex.office.EngineEvent;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.handle.DocState;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

public class SheetMenu extends SheetFindController {

    private SheetEditorFragment sheetFragment;
    private Activity hostActivity;


    public SheetMenu(EvBaseViewerFragment fragment, View panelAnchor) {
        super(fragment, panelAnchor);
        // The panel is given this popup as its parent so that SheetCellMenu can cast parentPopup
        // to SheetMenu.
        panel = new SheetCellMenu(fragment, this);
        // The fragment must be a SheetEditorFragment, or this cast throws during construction.
        this.sheetFragment = (SheetEditorFragment) fragment;
        this.hostActivity = fragment.getActivity();
    }

    @Override
    protected final boolean isReadyToShow() {
        DocState docState;
        if (viewerFragment.canEditText()) {
            return super.isReadyToShow();
        } else {
            docState = documentState.getObjectInfo();
            // Object types 11 and 12 anchor at a single point read from the gesture processor,
            // which must be a SheetEditorTouchHandler.
            if (docState.objectType == 11 || docState.objectType == 12) {
                int anchorX = ((SheetEditorTouchHandler)viewerFragment.getBaseView().getGestureProc()).editModeOrdinalMap();
                int anchorY = ((SheetEditorTouchHandler)viewerFragment.getBaseView().getGestureProc()).gestureStateOrdinalMap();
                if (setAnchorBounds(anchorX, anchorY, anchorX, anchorY)) {
                    return true;
                }
            } else if (sheetFragment.getToolMode() == EditMode.FIND) {
                // In FIND mode the anchor is the active cell's top centre. For example, styleRange
                // left 100, right 300 and top 40 gives the point (200, 40).
                int centerX = (SheetEngine.getInstance().getCellInfo().styleRange.left + SheetEngine.getInstance().getCellInfo().styleRange.right) / 2;
                int top = SheetEngine.getInstance().getCellInfo().styleRange.top;
                if (setAnchorBounds(centerX, top, centerX, top)) {
                    return true;
                }
            } else if (setAnchorBounds(docState.startPoint.x, docState.startPoint.y, docState.endPoint.x, docState.endPoint.y)) {
                return true;
            }
            // Returns false whenever setAnchorBounds rejects the chosen bounds.
            return false;
        }
    }

    @Override
    protected final void prepareShow() {
        boolean checkTextSelected = true;
        if (viewerFragment.canEditText() || sheetFragment.getToolMode() == EditMode.FIND) {
            super.prepareShow();
            return;
        }
        // The keypad is hidden before any buttons are added.
        sheetFragment.execute(EngineEvent.ON_SHEET_HIDE_KEYPAD, 0, 0, 0, 0, new Object[]{Integer.valueOf(0)});
        if (!sheetFragment.isEditingSheet() && !sheetFragment.isFormulaEditing()) {
            int selectionType = documentState.getObjectType();
            // Object types 6, 113 and 196 get button 16. For 113, any handle entry of type 14 or
            // 19 stops buttons 2 and 1 from being added.
            if (selectionType == 6 || selectionType == 113 || selectionType == 196) {
                addButton(16);
                if (selectionType == 113) {
                    for (int i = 0; i < documentState.getHandleInfoPool().count; i++) {
                        int id = documentState.getHandleInfoPool().entries[i].type;
                        if (id == 14 || id == 19) {
                            checkTextSelected = false;
                            break;
                        }
                    }
                }
            }
            if (selectionType != 14 && selectionType != 19 && checkTextSelected) {
                addButton(2);
                addButton(1);
            }

            // Selection mode 1, or FIND mode with range input, adds button 4 only when there is a
            // selection. Any other non-zero mode adds button 3, and mode 0 adds neither.
            if (documentState.getObjectInfo().selectionMode == 1 || (viewerFragment.getToolMode() == EditMode.FIND && sheetFragment.isRangeInput())) {
                if (sheetFragment.hasSelection()) {
                    addButton(4);
                }
            } else if (documentState.getObjectInfo().selectionMode != 0) {
                addButton(3);
            }
        } else if (documentState.getObjectInfo().selectionMode != 1) {
            addButton(1);
        }
    }

    @Override
    public boolean canShowPanel() {
        if (viewerFragment.canEditText()) {
            return super.canShowPanel();
        } else if (viewerFragment.getToolMode() == EditMode.FIND || !viewerFragment.isSplitViewEnabled()) {
            return true;
        } else {
            setVisibleFlag(false);
            return false;
        }
    }

    @Override
    protected final void refreshAfterAction() {
        // Everything is selected before the popup is shown again, so show works on the new
        // selection.
        PageNavigator.getInstance().selectAll();
        show();
    }

    /** The active cell may be edited unless it lies in a protected range. */
    final boolean isCellEditable() {
        return !EvInterface.getInterface().IGetCellInfo().bProtectedRange;
    }

    /** The active cell spans more than one row or column. */
    final boolean isCellMerged() {
        EV.RANGE active = EvInterface.getInterface().IGetCellInfo().tActiveRange;
        return active.nRow1 != active.nRow2 || active.nCol1 != active.nCol2;
    }

    /** Forgets the toolbar's anchor, so the next touch builds it anew (More closed the toolbar when it opened the menu). */
    final void resetSelection() {
        resetState();
    }
}
