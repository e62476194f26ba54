/*
 * Chooses context menu items for a viewed document from the selection's edit state, the current
 * hyperlink, the memo state and the mark state. populateItems ignores its argument and switches on
 * selection.getEditState(). Link items come from updateLinkMenu, or from an inline copy of its
 * rules in state 3. EditorContextMenu extends this class, reuses updateCaretMenu and falls back to
 * populateItems when its parent menu is visible. setupItems adds nothing here.
 */
package com.privenex.polarisoffice.entbiz.gd.common.menu;

import com.privenex.engine.api.hyperlink.HyperlinkManager;
import com.privenex.engine.api.hyperlink.LinkAction;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.engine.api.f.EngineSession;
import com.privenex.office.EditMode;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EV.BWP_OP_INFO;
import com.privenex.util.DisplayUtil;

public class ViewerPopupMenu extends ContextMenuPopup {
    public ViewerPopupMenu(EvBaseViewerFragment fragment, EditToolbarPopup parent) {
        super( fragment, parent );
    }

    @Override
    protected void setupItems() {
    }

    @Override
    void populateItems(int mode) {
        // States 1, 2, 4, 6 through 10, 18, 96 and 113 get the link items and the default items.
        // State 5 also adds 94. States without a case add nothing.
        switch (selection.getEditState()) {
            case 1:
            case 2:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 18:
            case 96:
            case 113:
                updateLinkMenu();
                addDefaultItems();
                break;
            case 3: {
                // Applies the same link rules as updateLinkMenu inline, then adds the memo and
                // mark items. FIND tool mode hides 80, 22 and 29, but it keeps 30 and 81.
                if( hasLink ) {
                    if (linkInfo == null) {
                        linkInfo = HyperlinkManager.getInstance().getLinkInfo();
                        hasLink = true;
                    }
                    if (linkInfo != null && linkInfo.use) {
                        String linkUrl = linkInfo.link.toLowerCase();
                        // tel: links get items 26, 27 and 28 instead of 23, whatever their action.
                        if( linkUrl.startsWith( "tel:" ) ) {
                            addAllowedItem( 26 );
                            addAllowedItem( 27 );
                            addAllowedItem( 28 );
                        }
                        else if (linkUrl.length() > 0) { 
	                        if( linkUrl.startsWith( "http:" ) || linkUrl.startsWith( "https:" ) || linkUrl.startsWith( "file:" ) || linkUrl.startsWith("mailto:") ){
	                            addAllowedItem( 23 );
	                        } else if (linkInfo.action == LinkAction.BOOKMARK) {
	                            addAllowedItem( 23 );
	                        }
                        }
                    }
                }
                int nStatusOP = evInterface.IGetBWPOpInfo_Editor().nStatusOP;
                // Item 80 needs an unlocked document and op bit 0x40000.
                if( ! fragment.getDocumentConfig().isLocked() ) {
                    if ((nStatusOP & 0x40000) == 0x40000) {
                        if(fragment.getToolMode() != EditMode.FIND )
                            addAllowedItem( 80 );
                    }
                }
                if( EngineSession.getInstance().hasMemo()) {
                    if(fragment.getToolMode() != EditMode.FIND)
                        addAllowedItem( 22 );
                }

                String markStr = PageNavigator.getInstance().getMarkString();
                // Items 30 and 81 need a non-empty mark string. Item 29 also needs a phone, a tool
                // mode other than FIND and selectable words.
                if( markStr != null && markStr.length() > 0 ) {
                    if( ! DisplayUtil.isTablet( activity.getApplicationContext() )
                            && fragment.getToolMode() != EditMode.FIND
                        && hasSelectableWords() ) {
                        addAllowedItem( 29 );
                    }
                    addAllowedItem( 30 );
                    addAllowedItem( 81 );
                }
                break;
            }
            case 5:
                updateLinkMenu();
                addDefaultItems();
                addAllowedItem( 94 );
                break;
            default:
                break;
        }
    }

    /**
     * Adds item 29 only in caret mode 1, on a phone, when there are selectable words.
     * EditorContextMenu calls it in modes 0 and 3.
     */
    protected final void updateCaretMenu() {
        BWP_OP_INFO opInfo = evInterface.IGetBWPOpInfo_Editor();
        if( opInfo.nCaretMode == 1 ) {
            if( ! DisplayUtil.isTablet( activity.getApplicationContext() ) && hasSelectableWords() ) {
                addAllowedItem( 29 );
            }
        }
    }

    private void updateLinkMenu() {
       // Link info is fetched only on first use, and only while hasLink is set. A non-tel link
       // that is empty adds nothing. Example: "Tel:123" lower-cases to "tel:123" and gives 26, 27,
       // 28.
       if (hasLink) {
            if (linkInfo == null) {
                linkInfo = HyperlinkManager.getInstance().getLinkInfo();
                hasLink = true;
            }
            if (linkInfo != null && linkInfo.use) {
                String linkUrl = linkInfo.link.toLowerCase();
                if( linkUrl.startsWith( "tel:" ) ) {
                    addAllowedItem( 26 );
                    addAllowedItem( 27 );
                    addAllowedItem( 28 );
                }
                else if (linkUrl.length() > 0) { 
                    if( linkUrl.startsWith( "http:" ) || linkUrl.startsWith( "https:" ) || linkUrl.startsWith( "file:" ) || linkUrl.startsWith("mailto:") ){
                        addAllowedItem( 23 );
                    } else if (linkInfo.action == LinkAction.BOOKMARK) {
                        addAllowedItem( 23 );
                    }
                }
            }
        }
    }

    @Override
    protected boolean handleCommand(int id) {
        // Adds no ids of its own; every id goes to ContextMenuPopup.
        return super.handleCommand( id );
    }
}
