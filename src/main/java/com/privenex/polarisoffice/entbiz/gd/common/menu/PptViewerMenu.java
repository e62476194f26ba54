/*
 * Base slide context menu used while viewing. It offers link-opening and text items for object
 * types 3 and 5, and runs action 80 itself. populateItems fetches the hyperlink info from
 * HyperlinkManager the first time it is needed and keeps it in linkInfo. isPageNavigation, which
 * PptEditorMenu also calls, reads that field. setupItems is an empty hook, so subclasses calling
 * super.setupItems add nothing through it.
 */
package com.privenex.polarisoffice.entbiz.gd.common.menu;

import com.privenex.document.slide.PPTMainFragment;
import com.privenex.engine.api.hyperlink.HyperlinkManager;
import com.privenex.engine.api.hyperlink.LinkAction;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.engine.api.f.EngineSession;
import com.privenex.office.baseframe.EvBaseViewerFragment;

public class PptViewerMenu extends ContextMenuPopup
{
    public PptViewerMenu(final EvBaseViewerFragment fragment, final EditToolbarPopup parent)
    {
        super(fragment, parent);
    }

    @Override
    protected void setupItems() {

    }

    /**
     * The docType argument is replaced by the selection's object type, so callers' values have no
     * effect.
     */
    @Override
    void populateItems(int docType) {
        docType = selection.getObjectType();
        switch (docType)
        {
            // Object type 3 with a link: "tel:" links get items 26, 27 and 28; http, https, file
            // and mailto links get item 23; an empty link gets item 23 only for a page-navigation
            // action.
            case 3:
            {
                if (this.hasLink)
                {
                    if (this.linkInfo == null)
                    {
                        this.linkInfo = HyperlinkManager.getInstance().getLinkInfo();
                        this.hasLink = true;
                    }

                    if (this.linkInfo != null && this.linkInfo.use == true)
                    {
                        // Lower-casing first means "TEL:123" is treated like "tel:123".
                        String szFilePath = this.linkInfo.link.toLowerCase();

                        if (szFilePath.startsWith("tel:"))
                        {
                            this.addAllowedItem(26);
                            this.addAllowedItem(27);
                            this.addAllowedItem(28);
                        }
                        else
                        {
                            if (szFilePath.length() > 0)
                            {
                                if (szFilePath.startsWith("http:") || szFilePath.startsWith("https:") || szFilePath.startsWith("file:") || szFilePath.startsWith("mailto:"))
                                {
                                    this.addAllowedItem(23);
                                }
                            }
                            else if (this.isPageNavigation() == true)
                            {
                                this.addAllowedItem(23);
                            }
                        }
                    }
                }

                fragment.getToolMode();
                // Items 30 and 81 are added even without a link, as long as the marked string is
                // non-empty.
                String selectedText = PageNavigator.getInstance().getMarkString();
                if (selectedText != null && selectedText.length() > 0)
                {
                    this.addAllowedItem(30);
                    this.addAllowedItem(81);
                }
                break;
            }
            // Object type 5 always gets item 94. Item 23 needs a link that starts with "http" in
            // one of the three listed capitalizations, or with "mailto:", or a page-navigation
            // action; the test here is case-sensitive.
            case 5:
                if (this.hasLink)
                {
                    if (this.linkInfo == null)
                    {
                        this.linkInfo = HyperlinkManager.getInstance().getLinkInfo();
                        this.hasLink = true;
                    }

                    if (this.linkInfo != null && this.linkInfo.use)
                    {
                        if (this.linkInfo.link.startsWith("http") || this.linkInfo.link.startsWith("Http") || this.linkInfo.link.startsWith("HTTP") ||
                                this.linkInfo.link.startsWith("mailto:"))
                        {
                            this.addAllowedItem(23);
                        }
                        else if (this.isPageNavigation() == true)
                        {
                            this.addAllowedItem(23);
                        }
                    }
                }
                this.addAllowedItem(94);
                break;
            default:
                break;
        }
    }

    /**
     * True for the five page-jump actions; linkInfo must be non-null, and every caller checks that
     * first.
     */
    protected final boolean isPageNavigation()
    {
        return this.linkInfo.action == LinkAction.FIRST_PAGE ||
                this.linkInfo.action == LinkAction.LAST_PAGE ||
                this.linkInfo.action == LinkAction.NEXT_PAGE ||
                this.linkInfo.action == LinkAction.PREV_PAGE ||
                this.linkInfo.action == LinkAction.SLIDE_GOTO_PAGE;
    }

    /**
     * Only action 80 is handled here. It dismisses the menu before running the engine sequence,
     * and any other id goes to ContextMenuPopup.
     */
    @Override
    protected boolean handleCommand(int actionID) {
        boolean result = true;
        switch (actionID) {
            case 80:
            {
                this.dismiss();

                if (fragment.isExtensionShowing() == true)
                {
                    fragment.hideExtensionPanel();
                }
                ((PPTMainFragment)fragment).commandPending = true;
                EngineSession.getInstance().resetMemoId();
                viewerCommands.onEngineCommand(15, 0, 0, 0, 0, 0);
            }
            break;
            default:
                result = false;
                break;
        }
        if (result == false)
        {
            result = super.handleCommand(actionID);
        }
        else
        {
            // After action 80 the items are cleared and the parent popup is closed if it is
            // showing.
            this.clearItems();
            super.dismiss();

            if (this.parentPopup.isShowing() == true)
                this.parentPopup.dismiss();
        }
        return result;
    }
}
