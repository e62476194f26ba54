/*
 * Builds the list of allowed items for the editor's context menu and runs the commands picked from
 * it. If the parent menu is visible, populateItems uses the viewer rules in ViewerPopupMenu.
 * Otherwise it reads the engine's edit state, caret info and cell status bits, and for each state
 * it calls addAllowedItem with fixed ids. It also calls the shared setupItems and helpers for
 * links, the caret and review changes. handleCommand first leaves multi-select mode for every id
 * except 35. It handles ids 23 and 80 itself, then clears the items and closes this menu and the
 * parent popup; any other id goes to the superclass.
 */
package com.privenex.polarisoffice.entbiz.gd.common.menu;

import com.privenex.document.hwp.HwpEditorFragment;
import com.privenex.engine.api.IntentActions;
import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.engine.api.hyperlink.HyperlinkManager;
import com.privenex.engine.api.hyperlink.LinkType;
import com.privenex.engine.api.hyperlink.LinkAction;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.engine.api.review.MarkupMode;
import com.privenex.engine.api.review.ReviewControl;
import com.privenex.engine.api.f.EngineSession;
import com.privenex.office.EditMode;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EV.BWP_GRAP_ATTR_INFO;
import com.privenex.office.evengine.EV.BWP_OP_INFO;
import com.privenex.office.evengine.EV.CARET_INFO;
import com.privenex.office.evengine.EvInterface;
import com.privenex.util.DisplayUtil;

/**
 * Extends ViewerPopupMenu so that updateCaretMenu and the viewer's populateItems can be reused
 * here.
 */
public final class EditorContextMenu extends ViewerPopupMenu {

    public EditorContextMenu(EvBaseViewerFragment fragment, EditToolbarPopup parent) {
        super( fragment, parent);
    }

    @Override
    protected final void setupItems() {
        // Adds items from the op status bits and cell status bits and is shared by modes 0 and 3
        // of populateItems. Each test is separate, so every bit that matches adds its own item.
        BWP_OP_INFO opInfo = evInterface.IGetBWPOpInfo_Editor();
        int nStatusOP = opInfo.nStatusOP;
        int statusCell = evInterface.IGetBWPCellStatusInfo();

        // Cell bit 0x20 adds item 87. The same bit also gates the whole table branch of mode 1.
        if ((statusCell & 0x20) != 0) {
            addAllowedItem(87);
        }
        // Items 20 and 19 both need op bit 0x8000 and a document that is not read-only. Item 21
        // needs only bit 0x10000, so it can appear on read-only documents too.
        if ((nStatusOP & 0x8000) == 0x8000 && !fragment.getDocumentConfig().isReadOnly()) {
            addAllowedItem(20);
        }
        if ((nStatusOP & 0x10000) == 0x10000)
            addAllowedItem(21);
        if ((nStatusOP & 0x8000) == 0x8000 && !fragment.getDocumentConfig().isReadOnly() ) {
            addAllowedItem(19);
        }
        // Item 80 is kept off locked documents. When it is picked, handleCommand handles it
        // directly.
        if (!fragment.getDocumentConfig().isLocked() && (nStatusOP & 0x40000) == 0x40000) {
            addAllowedItem(80);
        }
        // Item 22 depends on the engine session holding a memo, not on the op bits.
        if ( EngineSession.getInstance().hasMemo() ) {
            addAllowedItem( 22 );
        }
    }

    @Override
    final void populateItems(int mode) {
        // The mode argument is used only in this branch. Otherwise it is replaced by the
        // selection's edit state, and then by 0 under the caret rule below.
        if (isParentMenuVisible()) {
            super.populateItems( mode );
        } else {
            // Read before the switch, but only mode 5 uses it, for the replacement-allowed flag.
            BWP_GRAP_ATTR_INFO grapAttrInfo = evInterface.IGetBWPGrapAttrInfo_Editor();
            mode = selection.getEditState();

            BWP_OP_INFO opInfo = EvInterface.getInterface().IGetBWPOpInfo_Editor();
            CARET_INFO pCaretInfo = EvInterface.getInterface().IGetCaretInfo_Editor();

            // A visible caret in caret mode 7 always gets the menu of mode 0
            if( opInfo.nCaretMode == 7 && pCaretInfo.bCaret == 1 ) {
                mode = 0;
            }
            // Modes without a case, such as 11, 12, 14 and 17, leave the item list as it is.
            switch (mode) {
                case 0:
                    setupItems();
                    selection.getShapeState();
                    screenRect = fragment.getViewRect();
                    if (screenRect != null) {
                        // Spell checking looks at the view rect's top-left corner. Item 68 is
                        // added only when a word comes back, and that word stays in pendingText. A
                        // null view rect skips the check.
                        pendingText = IntentActions.getInstance().getWrongSpell( screenRect.left, screenRect.top );
                        if (pendingText != null) {
                            addAllowedItem( 68 );
                        }
                    }
                    // Adds link items 23 and 24 first, then item 29 on phones in caret mode 1,
                    // then the review item 95.
                    updateLinkState();
                    updateCaretMenu();
                    updateLinkMenu();
                    break;
                // Everything in this mode needs cell bit 0x20. For doc types other than 1 and 6,
                // item 80 is added and the case ends without default items. Types 1 and 6 get the
                // default items instead. Example: statusCell 0x20000420 with docType 1 gives 40,
                // 41, 42, 39 and then the defaults.
                case 1: {
                    int statusCell = evInterface.IGetBWPCellStatusInfo();
                    if( (statusCell & 0x20) != 0 ) {
                        addAllowedItem( 40 );
                        addAllowedItem( 41 );
                        if( (statusCell & 0x20000000) != 0 )
                            addAllowedItem( 42 );
                        if( (statusCell & 0x40000000) != 0 )
                            addAllowedItem( 43 );
                        if( (statusCell & 0x400) != 0 )
                            addAllowedItem( 39 );
                        if( docType != 1 && docType != 6 ) {
                            addAllowedItem( 80 );
                            break;
                        }
                        addDefaultItems();
                    }
                    break;
                }
                case 2:
                    // isKeySeven types get at most 42, 43 and 39, and no default items. Other
                    // types get the full list below.
                    if( isKeySeven( docType ) ) {
                        int statusCell = evInterface.IGetBWPCellStatusInfo();
                        if( (statusCell & 0x20000000) != 0 )
                            addAllowedItem( 42 );
                        if( (statusCell & 0x40000000) != 0 )
                            addAllowedItem( 43 );
                        if( (statusCell & 0x400) != 0 )
                            addAllowedItem( 39 );
                    } else {
                        int statusCell = evInterface.IGetBWPCellStatusInfo();
                        if( (statusCell & 0x2000) != 0 )
                            addAllowedItem( 38 );
                        if( (statusCell & 0x4000) != 0 )
                            addAllowedItem( 37 );
                        addAllowedItem( 40 );
                        // Bit 0x100 puts 44 in place of 41, so exactly one of the two is added.
                        // Example: statusCell 0x2100 gives 38, 40, 44 and then the defaults.
                        if( (statusCell & 0x100) != 0 )
                            addAllowedItem( 44 );
                        else
                            addAllowedItem( 41 );
                        if( (statusCell & 0x80) != 0 )
                            addAllowedItem( 85 );
                        if( (statusCell & 0x40) != 0 )
                            addAllowedItem( 86 );
                        if( (statusCell & 0x20000000) != 0 )
                            addAllowedItem( 42 );
                        if( (statusCell & 0x40000000) != 0 )
                            addAllowedItem( 43 );
                        if( (statusCell & 0x400) != 0 )
                            addAllowedItem( 39 );
                        addDefaultItems();
                    }
                    break;
                case 3:
                    // In FIND tool mode only 30, 81 and the spelling item are offered. setupItems,
                    // the link items, the caret item and the review item are all skipped.
                    if( fragment.getToolMode() == EditMode.FIND ) {
                        addAllowedItem( 30 );
                        addAllowedItem( 81 );
                        screenRect = fragment.getViewRect();
                        if (screenRect != null) {
                            pendingText = IntentActions.getInstance().getWrongSpell( screenRect.left, screenRect.top );
                            if (pendingText != null) {
                                addAllowedItem( 68 );
                            }
                        }
                        break;
                    }
                    setupItems();
                    updateLinkState();
                    updateCaretMenu();
                    String markStr = PageNavigator.getInstance().getMarkString();
                    // Items 30 and 81 need a non-empty mark string. Item 29 here also needs a
                    // phone and selectable words.
                    if( markStr != null && markStr.length() > 0 ) {
                        if( ! DisplayUtil.isTablet( activity.getApplicationContext() ) && hasSelectableWords() ) {
                              addAllowedItem( 29 );
                        }
                        addAllowedItem( 30 );
                        addAllowedItem( 81 );
                    }
                    screenRect = fragment.getViewRect();
                    if (screenRect != null) {
                        pendingText = IntentActions.getInstance().getWrongSpell( screenRect.left, screenRect.top );
                        if (pendingText != null) {
                            addAllowedItem( 68 );
                        }
                    }
                    updateLinkMenu();
                    break;
                case 4:
                    // Item 34 is left out for isKeySeven doc types. Item 39 follows cell bit 0x400
                    // as in modes 1 and 2.
                    if( !isKeySeven( docType ) )
                        addAllowedItem( 34 );
                    if( (evInterface.IGetBWPCellStatusInfo() & 0x400) != 0 )
                        addAllowedItem( 39 );
                    addDefaultItems();
                    break;
                case 5:
                    // Item 60 needs a tool mode other than multi-select and a wrap type other than
                    // 1. Item 33 needs the engine's replacement flag and a doc type that is not
                    // isKeySeven. Item 35 needs a nonzero lastIndex in the shape state.
                    if (fragment.getToolMode() != EditMode.MULTI_SELECT
                        && evInterface.IGetTextWrapType() != 1) {
                        addAllowedItem( 60 );
                    }
                    addDefaultItems();
                    updateLinkState();
                    if( grapAttrInfo.bReplacementAllowed != 0 && !isKeySeven( docType ) )
                        addAllowedItem( 33 );
                    addAllowedItem( 34 );
                    if( selection.getShapeState().lastIndex != 0 )
                        addAllowedItem( 35 );
                    addAllowedItem( 36 );
                    addAllowedItem( 94 );
                    break;
                case 6:
                case 7:
                case 9:
                case 18:
                case 96:
                    // These modes share one list. Item 34 is dropped while the base view's state
                    // is 9.
                    if (fragment.getToolMode() != EditMode.MULTI_SELECT
                        && evInterface.IGetTextWrapType() != 1) {
                        addAllowedItem( 60 );
                    }
                    addDefaultItems();
                    updateLinkState();
                    if (fragment.getBaseView().getState() != 9)
                        addAllowedItem( 34 );
                    if( selection.getShapeState().lastIndex != 0 )
                        addAllowedItem( 35 );
                    break;
                case 8:
                    // Unlike the other shape modes, this one does not check for multi-select
                    // before adding 60. It is the only case that adds item 70.
                    if (EvInterface.getInterface().IGetTextWrapType() != 1) {
                        addAllowedItem( 60 );
                    }
                    addAllowedItem( 70 );
                    addDefaultItems();
                    addAllowedItem( 34 );
                    break;
                case 10:
                    // In multi-select, items 60 and 46 are both skipped. Item 46 also needs a wrap
                    // type other than 1 and either a text box or grouped items.
                    if (fragment.getToolMode() != EditMode.MULTI_SELECT) {
                        if (evInterface.IGetTextWrapType() != 1) {
                            addAllowedItem( 60 );
                        }
                        if (evInterface.IGetTextWrapType() != 1) {
                            if (selection.isTextBox()) {
                                addAllowedItem( 46 );
                            } else if (selection.hasGroupedItems()) {
                                addAllowedItem( 46 );
                            }
                        }
                    }
                    // Item 35 here depends on all handles being visible, not on lastIndex.
                    if( selection.allHandlesVisible() ) {
                        addAllowedItem( 35 );
                    }
                    updateLinkState();
                    addDefaultItems();
                    break;
                case 13:
                    addAllowedItem( 34 );
                    break;
                case 15:
                    if (fragment.getToolMode() != EditMode.MULTI_SELECT
                        && evInterface.IGetTextWrapType() != 1) {
                        addAllowedItem( 60 );
                    }
                    addAllowedItem( 34 );
                    if( selection.getShapeState().lastIndex != 0 )
                        addAllowedItem( 35 );
                    break;
                // Items 60 and 34 are added without any state check.
                case 16:
                    addAllowedItem( 60 );
                    addAllowedItem( 34 );
                    break;
                case 113:
                    addDefaultItems();
                    if( selection.allHandlesVisible() ) {
                        addAllowedItem( 35 );
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected final boolean handleCommand(int id) {
        // Every id except 35 turns off multi-select, including ids later passed to the superclass.
        // This step only runs when the activity is not null.
        if( activity != null ) {
            if ( fragment.getToolMode() == EditMode.MULTI_SELECT) {
                switch (id) {
                    case 35:
                        break;
                    default:
                        ImageEffectManager.getInstance().setMultiSelect(false);
                        fragment.setToolMode(EditMode.NORMAL);
                        break;
                }
            }
        }

        boolean handled = false;
        switch (id) {
            case 23: {
                // The link is lower-cased only for the prefix test; openLink receives the link as
                // stored. A link that matches no prefix is opened as a bookmark only when its
                // action is BOOKMARK. handled is set even when nothing was opened, so the menu
                // still closes.
                if( hasLink && activity != null ) {
                    if (linkInfo != null && linkInfo.use) {
                        String link = linkInfo.link;
                        if (link != null) {
                            String test = link.toLowerCase();
                            if (test.startsWith( "http" ) || test.startsWith( "mailto:" ) ||
                                test.startsWith( "sms:" ) || test.startsWith( "smsto:" ) ||
                                test.startsWith( "tel:" ) || test.startsWith( "telto:" )) {
                                HyperlinkManager.getInstance().openLink( activity, link );
                            } else if (linkInfo.action == LinkAction.BOOKMARK) {
                                EvInterface.getInterface().IBookmarkEditor( 1, link );
                            }
                        }
                    }
                }
                handled = true;
                break;
            }
            case 80: {
                // Leaves the edit tool mode and sets memoEnabled on the fragment as an
                // HwpEditorFragment. It then resets the memo id and sends engine command 15 with
                // 80 as its last argument.
                if( fragment.isEditToolActive() ) {
                    fragment.setToolMode(EditMode.NORMAL);
                }
                ((HwpEditorFragment)fragment).memoEnabled = true;
                EngineSession.getInstance().resetMemoId();
                viewerCommands.onEngineCommand( 15, 0,0,0,0, 80 );
                handled = true;
                break;
            }
            default:
                handled = false;
                break;
        }

        // Handled ids clear the items and close this menu, and also the parent popup if it is
        // showing. Unhandled ids are passed on, and the superclass's result is returned.
        if (!handled) {
            handled = super.handleCommand( id );
        } else {
            clearItems();
            super.dismiss();
            if (parentPopup.isShowing()) {
                parentPopup.dismiss();
            }
        }
        return handled;
    }

    private void updateLinkMenu() {
        // Item 95 is added only in ALL_MARKUP review mode and only when getChangeInfo(true)
        // returns a change.
        if( ReviewControl.getInstance().getMarkupMode()==MarkupMode.ALL_MARKUP ) {
             if( ReviewControl.getInstance().getChangeInfo( true ) != null ) {
                 addAllowedItem( 95 );
             }
        }
     }

    private void updateLinkState() {
        if (hasLink) {
            if (linkInfo == null) {
                linkInfo = HyperlinkManager.getInstance().getLinkInfo();
                hasLink = true;
            }
            if (linkInfo != null && linkInfo.use) {
                String link = linkInfo.link.toLowerCase();
                if (link.length() > 0) {
                    if( link.startsWith( "http:" ) || link.startsWith( "https:" ) || link.startsWith( "file:" ) || link.startsWith("mailto:") ){
                        addAllowedItem( 23 );
                        if ( ! (linkInfo.linkType != LinkType.CURBOOK)) {
                            addAllowedItem( 24 );
                        }
                    } else if (linkInfo.action == LinkAction.BOOKMARK) {
                        addAllowedItem( 23 );
                        addAllowedItem( 24 );
                    }
                }
            }
        }
    }
}
