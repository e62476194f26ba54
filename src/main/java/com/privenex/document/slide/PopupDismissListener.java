package com.privenex.document.slide;

import android.widget.PopupWindow;

/**
 * Popup dismiss listener that notifies the fragment and marks the dismissal as pending.
 *
 */
final class PopupDismissListener implements PopupWindow.OnDismissListener {

    /** Reference to the containing fragment */
    final PPTMainFragment fragment;

    /**
     * Constructs a new dismiss listener
     *
     * @param fragment the parent fragment
     */
    PopupDismissListener(PPTMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        PPTMainFragment.onPopupDismissed(fragment);
        // The flag is set after the fragment is notified. PopupDismissResetListener sends the same
        // notification but clears the flag instead.
        fragment.popupDismissPending = true;
    }
}
