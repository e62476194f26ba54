/*
 * Hands the pen popup's dismissal to the pen toolbar's onPenPanelHide, the same hook that the
 * eraser popup's dismiss listener calls.
 */
package com.privenex.document.extension.actionbar;

import android.widget.PopupWindow;

// Pen popup window dismiss listener.
final class PenPopupDismissListener implements PopupWindow.OnDismissListener {

    final PenToolbar owner;

    PenPopupDismissListener(PenToolbar penToolbar) {
        owner = penToolbar;
    }

    @Override
    public final void onDismiss() {
        owner.onPenPanelHide();
    }
}
