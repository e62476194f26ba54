package com.privenex.document.slide;

import android.widget.PopupWindow;

/**
 * Dismiss listener that deselects both slide menu buttons, resets the menu state and marks the
 * dismissal as pending.
 */
final class MenuDismissListener implements PopupWindow.OnDismissListener {

    /** Reference to the containing fragment */
    final PPTMainFragment fragment;

    /**
     * Constructs a new listener
     *
     * @param fragment the parent fragment
     */
    MenuDismissListener(PPTMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        fragment.slideMenuButtonBottom.setSelected(false);
        fragment.slideMenuButtonRight.setSelected(false);
        PPTMainFragment.resetMenuState(fragment);
        fragment.popupDismissPending = true;
    }
}
