/*
 * A CaretOverlay whose panel is a ViewerPopupMenu and which always allows that panel to show.
 * Dismissing the other panels also leaves multi-select mode.
 */
package com.privenex.polarisoffice.entbiz.gd.common.menu;

import android.view.View;

import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.office.EditMode;
import com.privenex.office.baseframe.EvBaseViewerFragment;

public class ViewerContextMenu extends CaretOverlay {
     public ViewerContextMenu(EvBaseViewerFragment fragment, View anchor) {
        super( fragment, anchor );
        panel = new ViewerPopupMenu( fragment, this );
    }

    @Override
    protected final void dismissOtherPanels() {
        // Only multi-select is reset, to NORMAL; any other tool mode is left as it is.
        if( viewerFragment.getToolMode() == EditMode.MULTI_SELECT) {
            ImageEffectManager.getInstance().setMultiSelect(false);
            viewerFragment.setToolMode( EditMode.NORMAL );
        }
    }

    @Override
    public boolean canShowPanel() {
        return true;
    }
}
