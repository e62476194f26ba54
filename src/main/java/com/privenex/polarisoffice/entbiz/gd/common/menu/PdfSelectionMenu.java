/*
 * Chooses the context-menu items for the panel that ViewerMenu creates. A type-3 selection gets
 * search items 30 and 81, link items from the stored hyperlink info, and item 68 when
 * getWrongSpell returns text at the view rectangle. A type-5 selection gets only item 94. It adds
 * no docState items and inherits handleCommand from ContextMenuPopup.
 */
package com.privenex.polarisoffice.entbiz.gd.common.menu;

import com.privenex.engine.api.IntentActions;
import com.privenex.engine.api.hyperlink.HyperlinkManager;
import com.privenex.office.EditMode;
import com.privenex.office.baseframe.EvBaseViewerFragment;

public final class PdfSelectionMenu extends ContextMenuPopup {

    public PdfSelectionMenu(EvBaseViewerFragment fragment, EditToolbarPopup parentPopup) {
        super(fragment, parentPopup);
    }

    @Override
    protected final void setupItems() {
    }

    @Override
    final void populateItems(int docState) {
        evInterface.IGetBWPGrapAttrInfo_Editor();
        switch (selection.getObjectType()) {
            case 3:
                // In FIND mode items 30 and 81 are offered with no MDM vendor check.
                if (fragment.getToolMode() == EditMode.FIND) {
                    addAllowedItem(30);
                    addAllowedItem(81);
                } else {
                    // The link is consulted only when hasLink is already true; linkInfo.link must
                    // then be non-null for toLowerCase.
                    if (hasLink) {
                        if (linkInfo == null) {
                            linkInfo = HyperlinkManager.getInstance().getLinkInfo();
                            hasLink = true;
                        }
                        if (linkInfo != null && linkInfo.use) {
                            String url = linkInfo.link.toLowerCase();
                            // A "tel:" link gives items 26, 27 and 28. Other links give only item
                            // 23, for the http, https, file and mailto schemes; item 24 is never
                            // added here.
                            if (url.startsWith("tel:")) {
                                addAllowedItem(26);
                                addAllowedItem(27);
                                addAllowedItem(28);
                            } else {
                                if (url.length() > 0) {
                                    if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file:") || url.startsWith("mailto:")) {
                                        addAllowedItem(23);
                                    }
                                }
                            }
                        }
                    }
                    // Outside FIND mode, items 30 and 81 are added after any link items, whatever
                    // the link was.
                    addAllowedItem(30);
                    addAllowedItem(81);
                    screenRect = fragment.getViewRect();
                    if (screenRect != null) {
                        pendingText = IntentActions.getInstance().getWrongSpell(screenRect.left, screenRect.top);
                        if (pendingText != null) {
                            addAllowedItem(68);
                        }
                    }
                }
                break;
            case 5:
                addAllowedItem(94);
                break;
        }
    }
}
