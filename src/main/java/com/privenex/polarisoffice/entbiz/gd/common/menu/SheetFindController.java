/*
 * Positions and fills the sheet editor's edit toolbar popup, whose panel is a SheetActionHandler
 * created with this controller as its manager popup. isReadyToShow computes the anchor from a
 * deferred selection, the touch handler or, in FIND mode, the found cell; prepareShow hides the
 * keypad and decides whether to offer button 1. canShowPanel, dismissOtherPanels and openUrl gate
 * the popup, leave multi-select and follow links. The keypadHidden and refreshPending flags are
 * set by onReset and markRefreshPending and cleared together by release.
 */
package com.privenex.polarisoffice.entbiz.gd.common.menu;

import android.view.View;

import com.privenex.document.sheet.SheetEditorTouchHandler;
import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.engine.api.IntentActions;
import com.privenex.engine.api.chart.SheetEngine;
import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.engine.api.hyperlink.HyperlinkInfo;
import com.privenex.engine.api.hyperlink.HyperlinkManager;
import com.privenex.engine.api.hyperlink.LinkType;
import com.privenex.office.EditMode;
import com.privenex.office.EngineEvent;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.sheet.event.SheetTabEvent;
import com.privenex.office.docview.gesture.ModeListener;
import com.privenex.office.docview.handle.DocState;

public class SheetFindController extends EditToolbarPopup
{
    /**
     * Set when onReset sees object type 1; cleared by release.
     */
    private boolean keypadHidden;
    private boolean refreshPending;

    public SheetFindController(EvBaseViewerFragment container, View anchor)
    {
        super(container, anchor);
        this.panel = new SheetActionHandler(container, this);
    }

    /**
     * With deferred set, the anchor spans the object's start and end points and deferred is
     * cleared so later calls recompute. Otherwise types 11 and 12 anchor at a touch-handler point,
     * FIND mode at the found cell, and anything else spans start and end points.
     */
    @Override
    protected boolean isReadyToShow()
    {
        boolean result = true;

        if (deferred == true)
        {
            DocState docState = this.documentState.getObjectInfo();
            result = setAnchorBounds(docState.startPoint.x, docState.startPoint.y, docState.endPoint.x, docState.endPoint.y);
            deferred = false;
        } else
        {
            DocState docState = this.documentState.getObjectInfo();
            // doc types 11 and 12 anchor at the sheet touch handler's position
            if (docState.objectType == 11 || docState.objectType == 12)
            {
                int nPosX = ((SheetEditorTouchHandler) viewerFragment.getBaseView().getGestureProc()).editModeOrdinalMap();
                int nPosY = ((SheetEditorTouchHandler) viewerFragment.getBaseView().getGestureProc()).gestureStateOrdinalMap();
                result = setAnchorBounds(nPosX, nPosY, nPosX, nPosY);
            } else
            {
                if((viewerFragment.getToolMode() == EditMode.FIND))
                {
                    final int nPosX = SheetEngine.getInstance().getCellInfo().styleRange.left;
                    int nPosWidth = SheetEngine.getInstance().getCellInfo().styleRange.right;
                    // Integer midpoint of the cell's style range: left 100 and right 301 give 200,
                    // so the popup anchors at one point on the cell's top edge.
                    final int avg = (nPosX+nPosWidth) / 2;
                    final int nPosY = SheetEngine.getInstance().getCellInfo().styleRange.top;
                    result = setAnchorBounds(avg, nPosY, avg, nPosY);
                }
                else
                    result = setAnchorBounds(docState.startPoint.x, docState.startPoint.y, docState.endPoint.x, docState.endPoint.y);
            }
        }

        return result;
    }
    @Override
    protected void prepareShow()
    {
        SheetEditorFragment sheetFragment = (SheetEditorFragment) viewerFragment;
        int touchAction = this.documentState.getObjectType();
        boolean enablePadController = true;

        // hide keypad
        int execTwice = 0;
        ((SheetEditorFragment)viewerFragment).execute(EngineEvent.ON_SHEET_HIDE_KEYPAD, 0 , 0, 0,0, execTwice);

        // touch items with code 14 or 19 disable the keypad button
        if(touchAction == 113)
        {
            // Only the first count entries of the pool are checked, and the loop stops at the
            // first type 14 or 19.
            final int size = this.documentState.getHandleInfoPool().count;
            for (int i = 0; i < size; ++i)
            {
                if (this.documentState.getHandleInfoPool().entries[i].type == 14 ||
                    this.documentState.getHandleInfoPool().entries[i].type == 19)
                {
                    enablePadController = false;
                    break;
                }
            }
        }
        // actions 14 and 19 never get the keypad button
        if (touchAction == 14 || touchAction == 19)
            enablePadController = false;

        // While the input panel is shown or the sheet is being edited, button 1 is also withheld
        // when selection mode is 1; otherwise enablePadController alone decides.
        if(sheetFragment.isInputPanelShown() || sheetFragment.isEditingSheet() == true) {

            if (this.documentState.getObjectInfo().selectionMode != 1 && enablePadController)
                this.addButton(1);
        } else
        {
            if(enablePadController == true)
                this.addButton(1);
        }
    }

    @Override
    public boolean canShowPanel()
    {
        boolean result = false;
        // Returns false only outside FIND mode while the gesture processor reports an active mode,
        // and then clears deferred so the next show recomputes the anchor from current positions.
        if (viewerFragment.getToolMode() != EditMode.FIND && ((ModeListener) viewerFragment.getBaseView().getGestureProc()).isActive())
        {
            deferred = false;
        } else
        {
            result = true;
        }
        return result;
    }

    @Override
    protected final void dismissOtherPanels()
    {
        // Only multi-select is left: image multi-select is switched off and the tool mode returns
        // to NORMAL.
        if(viewerFragment.getToolMode() == EditMode.MULTI_SELECT)
        {
            ImageEffectManager.getInstance().setMultiSelect(false);
            viewerFragment.setToolMode(EditMode.NORMAL);
        }
    }

    @Override
    protected final void openUrl()
    {
        HyperlinkManager oHyperlink = HyperlinkManager.getInstance();
        HyperlinkInfo oLinkInfo = oHyperlink.getLinkInfo();
        if (oLinkInfo == null || oLinkInfo.linkType == LinkType.NONE)
        {
            return;
        }

        // Same dispatch as SheetActionHandler.executeLinkAction, but sheet calls go through the
        // viewer fragment cast to SheetEditorFragment.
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
                ((SheetEditorFragment)viewerFragment).onEngineCommand(46, 0, 0, 0,0, oLinkInfo);
                break;
            case SHEETCELL://sheet
                HyperlinkManager.getInstance().runSheetLink();
                ((SheetEditorFragment)viewerFragment).handleEvent(SheetTabEvent.REFRESH);
                break;
            default :
                break;
        }
    }

    @Override
    protected final void openPanel()
    {
    }

    @Override
    public final void release()
    {
    	// Both flags are cleared before the superclass releases, so a reused controller starts
    	// with neither set.
    	this.keypadHidden = false;
    	this.refreshPending = false;
        super.release();
    }

    @Override
    protected final void onReset() 
    {
    	int touchAction = this.documentState.getObjectType();
        // Only object type 1 changes state here; keypadHidden is cleared by release, not by this
        // method.
        switch (touchAction)
        {
            case 1:
            	this.keypadHidden = true;
                break;
        }
    }

    public final boolean isKeypadHidden()
    {
        return this.keypadHidden;
    }

    public final boolean isRefreshPending()
    {
        return this.refreshPending;
    }
    
    public final void markRefreshPending()
    {
        this.refreshPending = true;
    }
}
