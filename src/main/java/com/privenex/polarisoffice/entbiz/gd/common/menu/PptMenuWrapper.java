/*
 * Drives the slide caret overlay: it picks the buttons shown next to the caret, handles button 19
 * itself, and lets the base class handle everything else. It sets a PptViewerMenu as its panel,
 * with itself as that panel's parent popup. Custom buttons apply only in caret mode 7 with object
 * type 0 or 20; every other state falls back to CaretOverlay.prepareShow.
 */
package com.privenex.polarisoffice.entbiz.gd.common.menu;

import android.view.View;

import com.privenex.document.slide.PPTMainFragment;
import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.engine.api.f.EngineSession;
import com.privenex.office.EditMode;
import com.privenex.office.baseframe.EvBaseViewerFragment;

public class PptMenuWrapper extends CaretOverlay {

    public PptMenuWrapper(EvBaseViewerFragment fragment, View parent) {
        super(fragment, parent);

        panel = new PptViewerMenu(fragment, this);
    }

    @Override
    protected void prepareShow() {
        int type = PageNavigator.getInstance().getEditState().caretMode;
        if(type == 7){
            // Object type 0 gets button 19 only for a writable document. For type 20, a read-only
            // document gets button 21, and a writable one gets button 19, plus 17 when a memo
            // exists.
            int nSelectMode = documentState.getObjectType();
            if (nSelectMode == 0) {
                if(!viewerFragment.getDocumentConfig().isReadOnly()) {
                    addButton(19);
                }
            }
            else if(nSelectMode == 20)
            {
                if (viewerFragment.getDocumentConfig().isReadOnly())
                {
                    addButton(21);
                }
                else {
                    addButton(19);
                    if (EngineSession.getInstance().hasMemo()) {
                        addButton(17);
                    }
                }
            }
            else
            {
                super.prepareShow();
            }
        }
        else
        {
            super.prepareShow();
        }
    }


    @Override
    protected void onButtonClicked(int actionID) {
        switch (actionID) {
            // Button 19 closes the overlay first, then runs the same sequence as menu item 80:
            // hide the extension panel, set commandPending, clear the memo id, and send engine
            // command 15.
            case 19:
            {
                this.dismiss();

                if (viewerFragment.isExtensionShowing() == true)
                {
                    viewerFragment.hideExtensionPanel();
                }
                ((PPTMainFragment)viewerFragment).commandPending = true;
                EngineSession.getInstance().resetMemoId();
                viewerFragment.onEngineCommand(15, 0, 0, 0, 0, 0);
            }
            break;
            default:
                super.onButtonClicked(actionID);
                break;
        }
    }

    /**
     * The panel may be shown in every state.
     */
    @Override
    public boolean canShowPanel()
    {
        return true;
    }


    /**
     * Closing other panels here means leaving multi-select mode and turning off image-effect
     * multi-select.
     */
    @Override
    protected final void dismissOtherPanels() {
        if (this.viewerFragment.getToolMode() == EditMode.MULTI_SELECT)
        {
            ImageEffectManager.getInstance().setMultiSelect(false);
            this.viewerFragment.setToolMode(EditMode.NORMAL);
        }
    }
}
