/*
 * Builds the item list of a context popup from the edit state of the current selection, adding
 * numbered items through the inherited addItem. populateItems switches on
 * selection.getEditState(). States 1, 2, 4, 6 to 10, 18, 96, 113 and 196 get link items and item
 * 88. State 3 gets link items, item 88 and search items. State 5 gets link items, item 88 and item
 * 94. Link items depend on the shared hasLink and linkInfo fields, and linkInfo is fetched from
 * HyperlinkManager only when it is still null. handleCommand passes every id to the parent, and
 * addEditItems is an empty hook that subclasses override.
 */
package com.privenex.polarisoffice.entbiz.gd.common.menu;

import com.privenex.engine.api.hyperlink.HyperlinkManager;
import com.privenex.engine.api.hyperlink.LinkAction;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.engine.api.f.EngineSession;
import com.privenex.office.EditMode;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.util.DisplayUtil;

public class DefaultContextMenu extends ContextMenuPopup {

    public DefaultContextMenu(EvBaseViewerFragment c, EditToolbarPopup p) {
        super( c, p );
    }

    /**
     * Adds nothing unless hasLink is set and linkInfo.use is true. A link starting with "tel:"
     * gets items 26, 27 and 28. A non-empty http:, https:, file: or mailto: link, or a link whose
     * action is BOOKMARK, gets item 23. Example: "TEL:555" lowers to "tel:555", so items 26 to 28
     * are added and 23 is not.
     */
    private void addTelLinkItems() {
        if( hasLink == true ) {
            // linkInfo is fetched only while it is null, so later calls reuse the object already
            // stored in the field.
            if(linkInfo == null) {
                linkInfo	= HyperlinkManager.getInstance().getLinkInfo();
                hasLink		= true;
            }

            if( linkInfo != null && linkInfo.use == true ) {
                // Lower-casing makes every prefix test case-insensitive; linkInfo.link must be
                // non-null here.
                String linkLower = linkInfo.link.toLowerCase();

                if(linkLower.startsWith("tel:")){
                    addItem( 26 );
                    addItem( 27 );
                    addItem( 28 );
                } else {
                    // An empty link adds nothing, not even for a bookmark, because the bookmark
                    // test sits inside this length check.
                    if( linkLower.length() > 0 ) {
                        if( linkLower.startsWith( "http:" )
                                || linkLower.startsWith("https:")
                                || linkLower.startsWith("file:")
                                || linkLower.startsWith("mailto:") ){
                            addItem( 23 );
                        } else if( linkInfo.action == LinkAction.BOOKMARK ) {
                            addItem( 23 );
                        }
                    }
                }
            }
        }

    }

    /**
     * Adds no items here, and this class never calls it; DocumentContextMenu overrides it with its
     * edit items.
     */
    protected void addEditItems() {
    }

    /**
     * resId is not read; the items depend only on the edit state, the link, the engine session and
     * the tool mode.
     */
    @Override
    void populateItems( int resId ) {
        switch(selection.getEditState()) {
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
            case 196: {
                addTelLinkItems();

                // Item 88 needs a shown engine session whose id is not -1, and the fragment must
                // not be in FIND mode.
                if( EngineSession.getInstance().isShown() == true
                        && EngineSession.getInstance().getId() != -1
                        && fragment.getToolMode() != EditMode.FIND ) {
                    addItem( 88 );
                }
                break;
            }
            // Repeats the link rules of addTelLinkItems inline, then adds item 88 and the search
            // items.
            case 3 :
            {
                if( hasLink == true ) {
                    if(linkInfo == null) {
                        linkInfo	= HyperlinkManager.getInstance().getLinkInfo();
                        hasLink		= true;
                    }

                    if( linkInfo != null && linkInfo.use == true ) {
                        String linkLower = linkInfo.link.toLowerCase();

                        if( linkLower.startsWith("tel:"))
                        {
                            addItem( 26 );
                            addItem( 27 );
                            addItem( 28 );

                        }
                        else if( linkLower.length() > 0 ) {
                            if( linkLower.startsWith( "http:" )
                                    || linkLower.startsWith("https:")
                                    || linkLower.startsWith("file:")
                                    || linkLower.startsWith("mailto:") ){
                                addItem( 23 );
                            } else if( linkInfo.action == LinkAction.BOOKMARK ) {
                                addItem( 23 );
                            }
                        }
                    }
                }

                int nStatusOP = evInterface.IGetBWPOpInfo_Editor().nStatusOP;

                if(EngineSession.getInstance().isShown() == true
                        && EngineSession.getInstance().getId() != -1
                        && fragment.getToolMode() != EditMode.FIND ) {
                    addItem( 88 );
                }

                // 검색 중이면 검색 관련 항목을 추가한다.
                String searchText = PageNavigator.getInstance().getMarkString();
                // Items 30 and 81 need only a non-empty mark string. Item 29 also needs a screen
                // that is not large, a tool mode other than FIND, and hasSelectableWords().
                if(searchText != null && searchText.length() > 0) {
                    if((DisplayUtil.isLargeScreen(activity.getApplicationContext()) == false) && fragment.getToolMode() != EditMode.FIND
                            && hasSelectableWords())
                        addItem( 29 );
                    addItem( 30 );
                    addItem( 81 );
                }

                break;
            }
            // Gets the same items as the first group, with item 94 added last.
            case 5:
                addTelLinkItems();

                if( EngineSession.getInstance().isShown() == true
                        && EngineSession.getInstance().getId() != -1
                        && fragment.getToolMode() != EditMode.FIND ) {
                    addItem( 88 );
                }
                addItem( 94 );
                break;
            default:
                break;
        }
    }

    /**
     * Item 29 needs caret mode 1, a screen that is not large, and hasSelectableWords().
     */
    protected final void addMagnifierItem() {
        if( evInterface.IGetBWPOpInfo_Editor().nCaretMode == 1
                && !DisplayUtil.isLargeScreen( activity.getApplicationContext() ) && hasSelectableWords() )
            addItem( 29 );
    }

    /**
     * virtual method
     * Popup 에서 선택된 아이템을 구하고, 그에 따른 기능을 수행해야 한다.
     */
    @Override
    protected boolean handleCommand( int resId ) {
        // Ids are not handled here; each one goes to ContextMenuPopup unchanged.
        return super.handleCommand(resId);
    }
}
