/*
 * Builds and runs the context menu shown over a sheet editor selection. populateItems picks the
 * allowed action ids from the selection's object type: link items come from prepareAction, which
 * caches the current HyperlinkInfo, and memo items come from handleSheetState, which checks edit
 * state and the engine's comment text. handleCommand runs the chosen id, closing this popup and
 * its parent when it handled the id itself and deferring to ContextMenuPopup otherwise. Link
 * actions dispatch on link type to a browser, mail, SMS, an engine command or a sheet cell jump.
 */
package com.privenex.polarisoffice.entbiz.gd.common.menu;

import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.engine.api.IntentActions;
import com.privenex.engine.api.hyperlink.HyperlinkInfo;
import com.privenex.engine.api.hyperlink.HyperlinkManager;
import com.privenex.engine.api.hyperlink.LinkType;
import com.privenex.engine.api.f.EngineSession;
import com.privenex.office.EditMode;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.sheet.event.SheetTabEvent;

public class SheetActionHandler extends ContextMenuPopup
{
    protected SheetEditorFragment sheetEditor;

    /**
     * The container must be a SheetEditorFragment, since it is cast here and kept for the
     * sheet-specific calls below.
     */
    public SheetActionHandler(EvBaseViewerFragment container, EditToolbarPopup managerPopup)
    {
        super(container, managerPopup);
        this.sheetEditor = (SheetEditorFragment) container;
    }


    /**
     * True only for a non-null, non-empty memo (comment) text at the selected cell.
     */
    private static boolean hasFilePath()
    {
        String strFileName = EngineSession.getInstance().getCommentText();
        if (strFileName == null || strFileName.length() <= 0)
        {
            return false;
        }
        return true;
    }

    /**
     * Adds no items; allowed ids are added in populateItems.
     */
    @Override
    protected void setupItems()
    {
    }

    @Override
    void populateItems(int linkType)
    {
        // Type 0 gets items only in FIND mode; types 1 and 2 get link and memo items; types 5 to
        // 9, 18, 96 and 196 get link items only; other types get none.
        switch (this.selection.getObjectType())
        {
            case 0:
                if(this.fragment.getToolMode() == EditMode.FIND){
                    if (this.hasLink)
                    {
                        this.prepareAction(true);
                    }
                    this.handleSheetState();
                }
                break;
            case 1:
            case 2:
                if (this.hasLink)
                {
                    this.prepareAction(true);
                }
                this.handleSheetState();
                break;

            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 18:
            case 96:
            case 196:
                if (this.hasLink)
                {
                    this.prepareAction(true);
                }
                break;

            default:
                break;
        }
    }

    /**
     * With no cached link info it fetches one and sets hasLink; id 23 is added for any link type
     * but NONE, and 24 too only when isFindMode is false, so a URL link with isFindMode true
     * yields only 23.
     */
    protected final void prepareAction(boolean isFindMode)
    {
        if (this.linkInfo == null)
        {
            this.linkInfo = HyperlinkManager.getInstance().getLinkInfo();
            this.hasLink = true;
        }

        if (this.linkInfo.linkType != LinkType.NONE)
        {
            this.addAllowedItem(23);
            if (isFindMode != true)
            {
                this.addAllowedItem(24);
            }
        }
    }

    /**
     * Reads link info fresh from HyperlinkManager rather than the cached linkInfo, and does
     * nothing when there is none or its type is NONE.
     */
    protected final void executeLinkAction()
    {
        HyperlinkManager oHyperlink = HyperlinkManager.getInstance();
        HyperlinkInfo oLinkInfo = oHyperlink.getLinkInfo();
        if (oLinkInfo == null || oLinkInfo.linkType == LinkType.NONE)
        {
            return;
        }

        switch (oLinkInfo.linkType)
        {
            case URL:
                HyperlinkManager.getInstance().openLink(this.activity, oLinkInfo.link);
                break;
            case MAIL:
                IntentActions.getInstance().sendEmail(this.activity, oLinkInfo.link);
                break;
            case PHONE:
                IntentActions.getInstance().sendSms(this.activity, oLinkInfo.link);
                break;
            case CURBOOK://sheet
                this.viewerCommands.onEngineCommand(46, 0, 0, 0,0, oLinkInfo);
                break;
            case SHEETCELL://sheet
                HyperlinkManager.getInstance().runSheetLink();
                // The refresh event follows runSheetLink so the sheet view is redrawn after the
                // link runs.
                this.sheetEditor.handleEvent(SheetTabEvent.REFRESH);
                break;
            default :
                break;
        }
    }

    /**
     * Ids 23 and 61 count as handled and close this popup and a showing parent; 23 runs the link
     * only when hasLink is set and activity is non-null. Id 62 runs the link and falls through, so
     * the superclass also handles 62 and its result is returned without those dismissals.
     */
    @Override
    protected boolean handleCommand(int actionId)
    {
        boolean isHandled = true;

        switch (actionId)
        {
            case 23:
                if (this.hasLink && this.activity != null)
                {
                    this.executeLinkAction();
                }
                break;

            case 61:
                this.fragment.handleMenuEvent(61);
                break;

            case 62:
                this.executeLinkAction();
                // falls through to the default handling
            default :
                isHandled = false;
                break;
        }

        // Default Command 처리
        if (isHandled == false)
        {
            isHandled = super.handleCommand(actionId);

        } else
        {
            this.clearItems();
            super.dismiss();

            if (this.parentPopup.isShowing() == true)
            {
                this.parentPopup.dismiss();
            }
        }

        return isHandled;
    }

    /**
     * Does nothing for engine type 17. Otherwise memo text with editable text adds 88; memo text
     * alone adds 88 when the input panel is shown and 22 when not; without memo text, 80 is added
     * only if text cannot be edited and the panel is hidden, as for a read-only cell, while an
     * editable cell gets nothing.
     */
    protected final void handleSheetState()
    {
        if (this.sheetEditor.getDocumentConfig().getEngineType() != 17)
        {
            if(this.sheetEditor.canEditText() && SheetActionHandler.hasFilePath())
            {
                this.addAllowedItem(88);
            }
            else if(SheetActionHandler.hasFilePath())
            {
                if(this.sheetEditor.isInputPanelShown())
                {
                    this.addAllowedItem(88);
                }
                else
                {
                    this.addAllowedItem(22);
                }
            }
            else if (this.sheetEditor.canEditText() == false && this.sheetEditor.isInputPanelShown() == false)
            {
                this.addAllowedItem(80);
            }
        }
    }
}
