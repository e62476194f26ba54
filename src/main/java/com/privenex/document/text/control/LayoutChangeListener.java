/*
 * Reacts to layout changes of the view it is attached to by posting, with a 200 ms delay on ctrl's
 * main handler, ctrl's popupHideRunnable when the start popup is showing and ctrl's
 * popupShowRunnable when the end popup is showing; one layout pass can post both.
 */
package com.privenex.document.text.control;

import android.view.View;

final class LayoutChangeListener implements View.OnLayoutChangeListener {

    // Fields from the outer object:

    final EditCtrl ctrl;

    /**
     * @param ctrl
     *            used to locate the outer instance.
     */
    LayoutChangeListener(final EditCtrl ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public final void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {

        if (ctrl.startPopup != null && ctrl.startPopup.isShowing()) {
            ctrl.mainHandler.postDelayed(ctrl.popupHideRunnable, 200L);
        }
        if (ctrl.endPopup != null && ctrl.endPopup.isShowing()) {
            ctrl.mainHandler.postDelayed(ctrl.popupShowRunnable, 200L);
        }
    }
}
