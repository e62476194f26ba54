/*
 * Hands the eraser popup's dismissal to the pen toolbar's onPenPanelHide, the same hook that the
 * pen popup's dismiss listener calls.
 */
package com.privenex.document.extension.actionbar;

import android.widget.PopupWindow;

// Eraser popup window dismiss listener.
final class EraserPopupDismissListener implements PopupWindow.OnDismissListener {

    final PenToolbar owner;

    EraserPopupDismissListener(PenToolbar penToolbar) {
        owner = penToolbar;
    }

    @Override
    public final void onDismiss() {
        owner.onPenPanelHide();
    }
}
