/*
 * Edit toolbar popup for the OLE viewer that is set up never to appear: it reports no panel and is
 * never ready, and its show-preparation and panel-dismissal hooks do nothing. It only keeps the
 * viewer fragment it was built for.
 */
package com.privenex.office.ole;

import android.view.View;

import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.polarisoffice.entbiz.gd.common.menu.EditToolbarPopup;

final class OleFragmentController extends EditToolbarPopup
{
    final OleViewerFragment fragment;

    @Override
    public final boolean canShowPanel()
    {
        return false;
    }

    @Override
    protected final void prepareShow()
    {
    }

    @Override
    protected final boolean isReadyToShow()
    {
        return false;
    }

    @Override
    protected final void dismissOtherPanels()
    {
    }

    /**
     * When built by OleViewerFragment.getLoadingView, fragment and baseFragment are the same
     * object.
     */
    OleFragmentController(OleViewerFragment fragment, EvBaseViewerFragment baseFragment, View baseView)
    {
        super(baseFragment, baseView);
        this.fragment = fragment;
    }
}
