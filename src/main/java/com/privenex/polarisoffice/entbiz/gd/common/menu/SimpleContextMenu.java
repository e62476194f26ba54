/*
 * A minimal context popup in which only edit states 3 and 5 add items. State 3 offers link items,
 * the search items 30 and 81, and the spelling item 68; in FIND mode it offers only 30 and 81.
 * State 5 adds item 94. The link rules follow DefaultContextMenu, except that bookmark links get
 * no item here.
 */
package com.privenex.polarisoffice.entbiz.gd.common.menu;

import com.privenex.engine.api.IntentActions;
import com.privenex.engine.api.hyperlink.HyperlinkManager;
import com.privenex.office.EditMode;
import com.privenex.office.baseframe.EvBaseViewerFragment;

public final class SimpleContextMenu extends ContextMenuPopup {

    public SimpleContextMenu(EvBaseViewerFragment c, EditToolbarPopup p) {
        super(c, p );
    }

    /**
     * Adds no items; populateItems does not call it.
     */
    protected final void addEditItems() {
    }

    @Override
    final void populateItems( int resId )
    {
        evInterface.IGetBWPGrapAttrInfo_Editor();

        switch( selection.getEditState() )
        {
            case 3 :
            {
                if( fragment.getToolMode() == EditMode.FIND ) {
                    addItem( 30 );
                    addItem( 81 );
                    break;
                }

                // A tel: link gets items 26 to 28, and a non-empty http:, https:, file: or mailto:
                // link gets item 23; a bookmark action adds nothing.
                if( hasLink == true ) {
                    if(linkInfo == null) {
                        linkInfo	= HyperlinkManager.getInstance().getLinkInfo();
                        hasLink		= true;
                    }

                    if( linkInfo != null && linkInfo.use == true ) {
                        String linkLower = linkInfo.link.toLowerCase();

                        if( linkLower.startsWith("tel:") ) {
                            addItem( 26 );
                            addItem( 27 );
                            addItem( 28 );
                        }
                        else if( linkLower.length() > 0
                                && ( linkLower.startsWith("http:")
                                    || linkLower.startsWith("https:")
                                    || linkLower.startsWith("file:")
                                    || linkLower.startsWith("mailto:") ) ) {
                            addItem( 23 );
                        }
                    }
                }

                // Unlike DefaultContextMenu, items 30 and 81 are added here whether or not a
                // search is marked.
                addItem( 30 );
                addItem( 81 );

                screenRect = fragment.getViewRect();

                if( screenRect != null )
                {
                    // Item 68 appears only when a spelling suggestion exists at the view rect's
                    // top-left corner.
                    this.pendingText = IntentActions.getInstance().getWrongSpell( screenRect.left, screenRect.top );

                    if( this.pendingText != null )
                        addItem( 68 );
                }
                break;
            }
            case 5 :
                addItem( 94 );
                break;
            default:
                break;
        }
    }

}
