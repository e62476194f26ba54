/*
 * When the popup window closes, deselects the top and left slide menu buttons and resets the
 * fragment's menu state. It then sets popupDismissPending on the fragment.
 */
package com.privenex.document.slide;

import android.widget.PopupWindow;

final class PPTPopupDismissListener implements PopupWindow.OnDismissListener {
    final PPTMainFragment fragment;

    PPTPopupDismissListener(PPTMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        this.fragment.slideMenuButtonTop.setSelected(false);
        this.fragment.slideMenuButtonLeft.setSelected(false);
        PPTMainFragment.resetMenuState(this.fragment);
        this.fragment.popupDismissPending = true;
    }
}
