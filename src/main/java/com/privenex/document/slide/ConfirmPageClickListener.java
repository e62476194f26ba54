package com.privenex.document.slide;

import android.view.View;

/**
 * Click handler that dismisses the popup and opens the slide show
 * (or its settings in dual view) at the current page.
 */
final class ConfirmPageClickListener implements View.OnClickListener {

    /** Reference to the containing fragment */
    final PPTMainFragment fragment;

    /**
     * Constructs a new listener
     *
     * @param fragment the parent fragment
     */
    ConfirmPageClickListener(PPTMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Both branches dismiss the popup and apply the range -1, -1 first. Only the dual-view
        // check decides whether the settings or the show itself opens at the engine's current
        // page.
        fragment.contextPopup.dismiss();

        if (fragment.dualViewController.isConnected()) {
            fragment.applySlideShowRange(-1, -1);
            fragment.showSlideShowSettings(fragment.evInterface.IGetConfig().nCurPage);
        } else {
            fragment.applySlideShowRange(-1, -1);
            fragment.startSlideShow(fragment.evInterface.IGetConfig().nCurPage);
        }
    }
}
