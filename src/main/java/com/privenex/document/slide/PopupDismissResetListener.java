package com.privenex.document.slide;

import android.widget.PopupWindow;

/**
 * Popup dismiss listener that notifies the fragment and clears the pending dismissal flag.
 *
 */
final class PopupDismissResetListener implements PopupWindow.OnDismissListener {

    /** Reference to the containing fragment */
    final PPTMainFragment fragment;

    /**
     * Constructs a new dismiss listener
     *
     * @param fragment the parent fragment
     */
    PopupDismissResetListener(PPTMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        PPTMainFragment.onPopupDismissed(fragment);
        // The flag is cleared, not set, after the fragment is notified. This is the only
        // difference from PopupDismissListener.
        fragment.popupDismissPending = false;
    }
}
