/*
 * Toolbar popup for the viewer whose panel is a PdfSelectionMenu. prepareShow reads caretMode,
 * statusOp and statusOpEx from PageNavigator's edit state. It mostly adds button 1 when statusOp
 * has bit 4194304 set, with special rules for FIND mode and for caret mode 7. prepareButtons adds
 * button 5 when mobile view is off and the panel has items.
 */
package com.privenex.polarisoffice.entbiz.gd.common.menu;

import android.view.View;

import com.privenex.engine.api.view.MobileViewControl;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.office.EditMode;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EvInterface;

public final class ViewerMenu extends CaretOverlay {

    public ViewerMenu(EvBaseViewerFragment fragment, View panelAnchor) {
        super(fragment, panelAnchor);
        panel = new PdfSelectionMenu(fragment, this);
    }

    @Override
    protected final void prepareShow() {
        // Each value is read through a separate getEditState call before any branching.
        int curType = PageNavigator.getInstance().getEditState().caretMode;
        int curFlags = PageNavigator.getInstance().getEditState().statusOp;
        int extFlags = PageNavigator.getInstance().getEditState().statusOpEx;

        // Caret mode 1, caret mode 5 and object type 2 all use the same test: button 1 when bit
        // 4194304 of statusOp is set. Caret modes 2 and 3 go to the final else.
        if (curType == 1) {
            if ((curFlags & 4194304) != 0) {
                addButton(1);
            }
        } else if (curType != 2 && curType != 3) {
            if (curType == 5) {
                if ((curFlags & 4194304) != 0) {
                    addButton(1);
                }
            } else if (documentState.getObjectType() == 2) {
                if ((curFlags & 4194304) != 0) {
                    addButton(1);
                }
            } else if (curType == 7) {
                int selType = documentState.getObjectType();
                boolean checkTextSelected = true;

                // For type 113, button 16 needs bit 1024 of statusOp set and the lowest bit of
                // statusOpEx clear.
                if (selType == 113) {
                    if ((curFlags & 1024) != 0) {
                        if ((extFlags & 1) != 1) {
                            addButton(16);
                        }
                    }

                    if (selType == 113) {
                        // Any handle entry of type 14 or 19 suppresses button 1 below.
                        for (int i = 0, ln = documentState.getHandleInfoPool().count; i < ln; i++) {
                            int id = documentState.getHandleInfoPool().entries[i].type;
                            if (id == 14 || id == 19) {
                                checkTextSelected = false;
                                break;
                            }
                        }
                    }
                }

                // Type 5 skips the rest entirely, and types 14 and 19 never get button 1 here.
                if (selType != 5) {
                    if (selType != 14) {
                        if (selType != 19) {
                            if (checkTextSelected) {
                                if ((curFlags & 4194304) != 0) {
                                    addButton(1);
                                }
                            }
                        }
                    }

                    if (selType != 8) {
                        if (selType != 17) {
                            if (selType != 17) {
                                // dirty is cleared only for an editable document whose type is not
                                // 0, 8 or 17. Type 10 is also excluded when the text wrap type is
                                // 1 and lastIndex is 0.
                                if (documentState.getObjectType() != 10 ||
                                        EvInterface.getInterface().IGetTextWrapType() != 1 ||
                                        documentState.getShapeState().lastIndex != 0) {
                                    if (selType != 0) {
                                        if (viewerFragment.getDocumentConfig().isEditable()) {
                                            dirty = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // In FIND mode button 1 is added without checking the status bits.
            if (viewerFragment.getToolMode() == EditMode.FIND) {
                addButton(1);
            } else {
                if ((curFlags & 4194304) != 0) {
                    addButton(1);
                }
            }
        }
    }

    @Override
    public final boolean prepareButtons() {
        if (!MobileViewControl.getInstance().isMobileViewMode() && panel.itemCount != 0) {
            // With editMode above 0, only the button is added. Otherwise item 5 is also added to
            // the panel, and then every panel item is cleared, so the panel ends up empty.
            if (editMode > 0) {
                addButton(5);
            } else {
                addButton(5);
                panel.addAllowedItem(5);
                panel.clearItems();
            }
        }

        // Returns true on every path, including when no button was added.
        return true;
    }
}
