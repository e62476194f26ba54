package com.privenex.document.slide;

import android.widget.PopupWindow;

/**
 * PopupWindow dismiss listener that resets toolbar state.
 *
 */
final class ToolbarDismissListener implements PopupWindow.OnDismissListener {

    /** Reference to the containing fragment */
    final PPTMainFragment fragment;

    /**
     * Constructs a new listener
     *
     * @param fragment the parent fragment
     */
    ToolbarDismissListener(PPTMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        // Same steps as MenuDismissListener, in the same order: both menu buttons are deselected,
        // the menu state is reset, and the dismissal is flagged as pending.
        fragment.slideMenuButtonBottom.setSelected(false);
        fragment.slideMenuButtonRight.setSelected(false);
        PPTMainFragment.resetMenuState(fragment);
        fragment.popupDismissPending = true;
    }
}
