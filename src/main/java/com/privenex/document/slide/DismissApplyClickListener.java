package com.privenex.document.slide;

import android.view.View;

/**
 * Dismiss and apply slide show range click handler
 *
 */
final class DismissApplyClickListener implements View.OnClickListener {

    /** Reference to the containing fragment */
    final PPTMainFragment fragment;

    /**
     * Constructs a new listener
     *
     * @param fragment the parent fragment
     */
    DismissApplyClickListener(PPTMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The popup is dismissed before the range screen opens, so its dismiss listener runs
        // first.
        fragment.contextPopup.dismiss();
        fragment.openSlideShowRange();
    }
}
