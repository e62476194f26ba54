/*
 * Fills and runs the cell-level context menu for the spreadsheet editor, acting as SheetMenu's
 * panel. It casts parentPopup to SheetMenu for the protection and merge checks and for
 * resetSelection. populateItems defers to SheetActionHandler when the parent menu is visible or
 * FIND mode is on, and adds nothing while a sheet or formula is being edited. Otherwise it chooses
 * items by the selection's object type and by sheet state. handleCommand first leaves multi-select
 * mode, then runs the command through sheetEditor, SheetEngine or PageNavigator and closes this
 * menu and its parent. Ids it does not know go to the base class.
 */
package com.privenex.polarisoffice.entbiz.gd.common.menu;

import com.privenex.common.control.DocType;
import com.privenex.document.sheet.activities.SheetEditAction;
import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.engine.api.chart.SheetEngine;
import com.privenex.engine.api.chart.TableController;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.engine.api.sheet.SheetApi;
import com.privenex.office.DocumentSession;
import com.privenex.office.EditMode;
import com.privenex.office.baseframe.EvBaseViewerFragment;

public final class SheetCellMenu extends SheetActionHandler {
    
    public SheetCellMenu(EvBaseViewerFragment fragment, EditToolbarPopup parentPopup) {
        super(fragment, parentPopup);
        // Set after super so that the sheet control mode replaces anything the base constructor
        // assigned.
        this.controlMode = DocType.eSheet;
    }

    @Override
    protected final void setupItems() {
        // The base items are set up only while the parent menu is visible; otherwise this method
        // adds nothing.
        if (isParentMenuVisible()) {
            super.setupItems();
        } else {
            return;
        }
    }

    @Override
    final void populateItems(int arg) {
        // When the parent menu is visible or FIND mode is on, the base class builds the whole list
        // and none of the sheet-specific checks below run.
        if (isParentMenuVisible() || this.sheetEditor.getToolMode() == EditMode.FIND) {
            super.populateItems(arg);
            return;
        }
        // While the sheet or a formula is being edited, the menu gets no items from this method.
        if (this.sheetEditor.isEditingSheet() || this.sheetEditor.isFormulaEditing()) {
            return;
        }
        switch (this.selection.getObjectType()) {
            case 0:
                // Items 30 and 81 need FIND mode, range input and a non-empty document title all
                // at once.
                if (this.fragment.getToolMode() == EditMode.FIND && this.sheetEditor.isRangeInput() && this.sheetEditor.getDocumentTitle().length() > 0) {
                    addAllowedItem(30);
                    addAllowedItem(81);
                }
                break;
            case 1:
                // Type 1 splits on whether TableController reports valid table info. The valid
                // branch offers 40 and 89 to 93. The other branch offers filter-dependent items,
                // input-dependent items and 53 and 56.
                if (TableController.getInstance().getTableInfo().valid) {
                    if (this.sheetEditor.hasSelection() && ((SheetMenu) this.parentPopup).isCellEditable()) {
                        addAllowedItem(47);
                        addAllowedItem(74);
                    }
                    addAllowedItem(67);
                    if (((SheetMenu) this.parentPopup).isCellMerged()) {
                        addAllowedItem(48);
                    }
                    addAllowedItem(40);
                    // Item 89 is always added; its flag is whether the SheetEngine sheet is
                    // unprotected, so a protected sheet still lists it with false.
                    addItem(89, !SheetEngine.getInstance().isProtected());
                    addAllowedItem(90);
                    addAllowedItem(91);
                    addAllowedItem(51);
                    addAllowedItem(92);
                    addAllowedItem(93);
                    // Display mode 3 leaves out item 65; every other mode includes it.
                    if (((DocumentSession) this.fragment.getDocumentConfig()).getDisplayMode() != 3) {
                        addAllowedItem(65);
                    }
                    handleSheetState();
                    if (hasLink) {
                        // Link preparation runs only when a hyperlink was detected earlier.
                        prepareAction(false);
                    }
                    // Because && binds tighter than ||, this breaks when neither range input nor
                    // an extended selection is active, or when the title is empty. For example,
                    // range input with the title "Q1" reaches items 30 and 81.
                    if (!this.sheetEditor.isRangeInput() && !this.sheetEditor.isSelectionExtended() || this.sheetEditor.getDocumentTitle().equals("")) {
                        break;
                    }
                    addAllowedItem(30);
                    addAllowedItem(81);
                    break;
                }
                if (this.sheetEditor.hasSelection() && ((SheetMenu) this.parentPopup).isCellEditable()) {
                    addAllowedItem(47);
                    addAllowedItem(74);
                }
                addAllowedItem(67);
                if (((SheetMenu) this.parentPopup).isCellMerged()) {
                    addAllowedItem(48);
                }
                // Without a filter state the list gets 75 and 50; with one it gets 76 and 78
                // instead.
                if (!SheetApi.getInstance().hasFilterState()) {
                    addAllowedItem(75);
                    addAllowedItem(50);
                } else {
                    addAllowedItem(76);
                    addAllowedItem(78);
                }
                addAllowedItem(51);
                // While input is active, item 41 needs a selection. Otherwise a selection adds
                // item 44, flagged with whether the sheet is unprotected.
                if (this.sheetEditor.isInputActive()) {
                    if (this.sheetEditor.hasSelection()) {
                        addAllowedItem(41);
                    }
                } else if (this.sheetEditor.hasSelection()) {
                    addItem(44, !this.sheetEditor.isSheetProtected());
                }
                addAllowedItem(93);
                addAllowedItem(56);
                addAllowedItem(53);
                if (((DocumentSession) this.fragment.getDocumentConfig()).getDisplayMode() != 3) {
                    addAllowedItem(65);
                }
                handleSheetState();
                if (hasLink) {
                    prepareAction(false);
                }
                if (!this.sheetEditor.isRangeInput() && !this.sheetEditor.isSelectionExtended() || this.sheetEditor.getDocumentTitle().equals("")) {
                    break;
                }
                addAllowedItem(30);
                addAllowedItem(81);
                break;
            case 2:
                if (this.sheetEditor.hasSelection() && ((SheetMenu) this.parentPopup).isCellEditable()) {
                    addAllowedItem(47);
                    addAllowedItem(74);
                }
                addAllowedItem(67);
                if (((SheetMenu) this.parentPopup).isCellMerged()) {
                    addAllowedItem(48);
                }
                // Unlike the non-table type-1 branch, type 2 always offers 75 and never consults
                // the filter state.
                addAllowedItem(75);
                addItem(89, !SheetEngine.getInstance().isProtected());
                addAllowedItem(90);
                addAllowedItem(91);
                addAllowedItem(51);
                addAllowedItem(92);
                addAllowedItem(93);
                if (((DocumentSession) this.fragment.getDocumentConfig()).getDisplayMode() != 3) {
                    addAllowedItem(65);
                }
                handleSheetState();
                if (hasLink) {
                    prepareAction(false);
                }
                if (!this.sheetEditor.isRangeInput() && !this.sheetEditor.isSelectionExtended() || this.sheetEditor.getDocumentTitle().equals("")) {
                    break;
                }
                addAllowedItem(30);
                addAllowedItem(81);
                break;
            case 5:
                addAllowedItem(60);
                if (hasLink) {
                    prepareAction(false);
                }
                addAllowedItem(33);
                addAllowedItem(34);
                // Item 35 appears only when the shape state's lastIndex is non-zero.
                if (this.selection.getShapeState().lastIndex != 0) {
                    addAllowedItem(35);
                }
                addAllowedItem(36);
                break;
            case 6:
            // These object types share one list: 60, link preparation, 34, and 35 when lastIndex
            // is non-zero.
            case 7:
            case 9:
            case 18:
            case 96:
            case 196:
                addAllowedItem(60);
                if (hasLink) {
                    prepareAction(false);
                }
                addAllowedItem(34);
                if (this.selection.getShapeState().lastIndex != 0) {
                    addAllowedItem(35);
                }
                break;
            case 8:
                // Item 60 is left out in MULTI_SELECT mode, but 82 and 34 are still added.
                if (this.fragment.getToolMode() != EditMode.MULTI_SELECT) {
                    addAllowedItem(60);
                }
                addAllowedItem(82);
                if (hasLink) {
                    prepareAction(false);
                }
                addAllowedItem(34);
                break;
            case 10:
                // In MULTI_SELECT mode a type-10 selection gets no items at all. Otherwise item 46
                // needs a text box or grouped items, and item 35 needs all handles visible.
                if (this.fragment.getToolMode() != EditMode.MULTI_SELECT) {
                    addAllowedItem(60);
                    if (this.selection.isTextBox()) {
                        addAllowedItem(46);
                    } else if (this.selection.hasGroupedItems()) {
                        addAllowedItem(46);
                    }
                    if (this.selection.allHandlesVisible()) {
                        addAllowedItem(35);
                    }
                }
                break;
            case 11:
                if (this.sheetEditor.hasSelection() && ((SheetMenu) this.parentPopup).isCellEditable()) {
                    addAllowedItem(47);
                    addAllowedItem(74);
                }
                addAllowedItem(67);
                if (((SheetMenu) this.parentPopup).isCellMerged()) {
                    addAllowedItem(48);
                }
                addAllowedItem(76);
                // Item 78 is always listed here, flagged with whether the SheetEngine sheet is
                // unprotected.
                addItem(78, !SheetEngine.getInstance().isProtected());
                addAllowedItem(51);
                if (this.sheetEditor.isInputActive()) {
                    if (this.sheetEditor.hasSelection()) {
                        addAllowedItem(41);
                    }
                } else if (this.sheetEditor.hasSelection()) {
                    addItem(44, !this.sheetEditor.isSheetProtected());
                }
                addAllowedItem(93);
                addAllowedItem(56);
                // Items 55 and 59 depend on whole rows or whole columns being selected; both can
                // appear together.
                if (SheetApi.getInstance().isWholeRows()) {
                    addAllowedItem(55);
                }
                if (SheetApi.getInstance().isWholeCols()) {
                    addAllowedItem(59);
                }
                addAllowedItem(57);
                if (((DocumentSession) this.fragment.getDocumentConfig()).getDisplayMode() != 3) {
                    addAllowedItem(65);
                }
                break;
            case 12:
                if (this.sheetEditor.hasSelection() && ((SheetMenu) this.parentPopup).isCellEditable()) {
                    addAllowedItem(47);
                    addAllowedItem(74);
                }
                addAllowedItem(67);
                if (((SheetMenu) this.parentPopup).isCellMerged()) {
                    addAllowedItem(48);
                }
                addAllowedItem(77);
                addAllowedItem(79);
                addAllowedItem(51);
                if (this.sheetEditor.isInputActive()) {
                    if (this.sheetEditor.hasSelection()) {
                        addAllowedItem(41);
                    }
                } else if (this.sheetEditor.hasSelection()) {
                    addItem(44, !this.sheetEditor.isSheetProtected());
                }
                addAllowedItem(93);
                addAllowedItem(53);
                // Item 52 needs whole rows, and item 58 needs valid table info.
                if (SheetApi.getInstance().isWholeRows()) {
                    addAllowedItem(52);
                }
                if (TableController.getInstance().getTableInfo().valid) {
                    addAllowedItem(58);
                }
                addAllowedItem(54);
                if (((DocumentSession) this.fragment.getDocumentConfig()).getDisplayMode() != 3) {
                    addAllowedItem(65);
                }
                break;
            case 13:
                addAllowedItem(34);
                break;
            case 15:
                addAllowedItem(34);
                if (this.selection.getShapeState().lastIndex != 0) {
                    addAllowedItem(35);
                }
                break;
            case 113:
                // Item 45 needs a uniform multi-selection; items 46 and 35 follow the same rules
                // as type 10 outside multi-select.
                if (this.selection.isMultiSelectUniform()) {
                    addAllowedItem(45);
                }
                if (this.selection.isTextBox()) {
                    addAllowedItem(46);
                } else if (this.selection.hasGroupedItems()) {
                    addAllowedItem(46);
                }
                if (this.selection.allHandlesVisible()) {
                    addAllowedItem(35);
                }
                break;
            // Unlisted object types add no items.
            default:
                break;
        }
    }

    @Override
    protected final boolean handleCommand(int id) {
        // Multi-select is turned off before any command, including ids that end up in the base
        // class.
        if (fragment != null && fragment.getToolMode() == EditMode.MULTI_SELECT) {
            ImageEffectManager.getInstance().setMultiSelect(false);
            fragment.setToolMode(EditMode.NORMAL);
        }
        boolean handleCommand = true;
        switch (id) {
            case 26:
            case 27:
            case 28:
                // Items 26 to 28 run the link action only when a link is known and an activity
                // exists, but they always count as handled.
                if (this.hasLink && this.activity != null) {
                    executeLinkAction();
                }
                break;
            case 40:
            case 75: {
                // Types 4 and 2 run TABLE_INSERT. Otherwise valid table info only refreshes the
                // edit state, and anything else runs INSERT; a type-1 selection inside a valid
                // table therefore just refreshes.
                int type = this.selection.getObjectType();
                if (type == 4 || type == 2) {
                    this.sheetEditor.runEditAction(SheetEditAction.TABLE_INSERT);
                } else if (TableController.getInstance().getTableInfo().valid) {
                    this.sheetEditor.refreshEditState();
                } else {
                    this.sheetEditor.runEditAction(SheetEditAction.INSERT);
                }
                break;
            }
            case 47:
                // The edit runs only if the cell is still editable and a selection still exists
                // when the command fires; if not, the menu closes with no effect.
                if (((SheetMenu) this.parentPopup).isCellEditable() && this.sheetEditor.hasSelection()) {
                    this.sheetEditor.handleMenuEvent(47);
                }
                break;
            case 50:
                this.sheetEditor.runEditAction(SheetEditAction.DELETE);
                break;
            case 67:
                // The parent toolbar's anchor is reset after the format-copy toggle, so the next
                // touch rebuilds it.
                PageNavigator.getInstance().toggleFormatCopy();
                ((SheetMenu) this.parentPopup).resetSelection();
                break;
            case 76:
                this.sheetEditor.sendCommand(778, 1, 1);
                break;
            case 77:
                this.sheetEditor.sendCommand(779, 1, 1);
                break;
            case 78:
                this.sheetEditor.runEditAction(SheetEditAction.DELETE_ROW);
                break;
            case 79:
                this.sheetEditor.runEditAction(SheetEditAction.DELETE_COL);
                break;
            case 89:
                SheetEngine.getInstance().insertRow();
                break;
            case 90:
                SheetEngine.getInstance().insertColumn();
                break;
            case 91: {
                int selType = this.selection.getObjectType();
                // Input is committed only for object types 4, 1 and 2; other types fall through
                // with no action but still close the menu.
                if (selType == 4 || selType == 1 || selType == 2) {
                    this.sheetEditor.commitInput();
                }
                break;
            }
            case 92:
                this.sheetEditor.clearFocus();
                break;
            case 93:
                this.sheetEditor.undoCellEdit();
                break;
            default:
                handleCommand = false;
                break;
        }
        // A handled command clears the items, calls the base dismiss and closes the parent popup
        // if it is showing.
        if (handleCommand) {
            clearItems();
            super.dismiss();
            if (this.parentPopup.isShowing()) {
                this.parentPopup.dismiss();
            }
        } else {
            // An unhandled id returns the base class's result without clearing or closing anything
            // here.
            return super.handleCommand(id);
        }
        return handleCommand;
    }
}
