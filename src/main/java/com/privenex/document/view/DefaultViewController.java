/*
 * Edit toolbar popup for the default viewer that holds its owning fragment, reports itself never
 * ready and never able to show a panel, and has empty dismiss and prepare steps.
 */
package com.privenex.document.view;

import android.view.View;

import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.polarisoffice.entbiz.gd.common.menu.EditToolbarPopup;

final class DefaultViewController extends EditToolbarPopup {

    final DefaultViewFragment fragment;

    DefaultViewController(DefaultViewFragment f, EvBaseViewerFragment parent, View anchorView) {
        super(parent, anchorView);

        fragment = f;
    }

    @Override
    protected final boolean isReadyToShow() {
    	return false;
    }

    @Override
    protected final void dismissOtherPanels() {
    }

    @Override
    protected final void prepareShow() {
    }

    @Override
    public final boolean canShowPanel() {
    	return false;
    }
    
}
