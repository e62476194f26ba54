package com.privenex.document.text.control;

import android.content.Context;
import android.view.LayoutInflater;

import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;

final class ShowPopupRunnable implements Runnable {

    // Fields from the outer object:

    final EditCtrl ctrl;

    /**
     * @param ctrl
     *            to locate the outer instance.
     */
    ShowPopupRunnable(final EditCtrl ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public final void run() {
        final LayoutInflater inflater = (LayoutInflater) ctrl.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new menu view is inflated when the popup is not showing; a showing popup keeps its content view.
        if (ctrl.startPopup.isShowing()) {
            ctrl.contextMenuView = ctrl.startPopup.getPopupWindow().getContentView();
        } else {
            ctrl.contextMenuView = inflater.inflate(LayoutIds.textPopupMenu, null);
            ctrl.startPopup.setContentView(ctrl.contextMenuView);
        }
        ctrl.startPopup.setPositionListener(ctrl.touchHandler);

        ctrl.setupPopupButtons(ctrl.startPopup, ctrl.contextMenuView);

        // measure(0, 0) passes UNSPECIFIED specs, so the view reports its natural size for
        // placement.
        ctrl.contextMenuView.measure(0, 0);
        final int[] loc = new int[2];
        final boolean placed = ctrl.computePopupPosition(loc, ctrl.contextMenuView.getMeasuredWidth(), ctrl.contextMenuView.getMeasuredHeight());
        // Once a position for the start popup is found, a showing end popup is dismissed.
        if (placed && (ctrl.endPopup != null) && ctrl.endPopup.isShowing()) {
            ctrl.endPopup.scheduleDismiss();
        }
        if (ctrl.startPopup.isShowing() && placed) {
            // Move the start popup that is already showing.
            ctrl.startPopup.getPopupWindow().update(loc[0], loc[1], ctrl.startPopup.getPopupWindow().getWidth(), ctrl.startPopup.getPopupWindow().getHeight());
        } else if (placed) {
            ctrl.startPopup.show(0, loc[0], loc[1]);
        } else {
            ctrl.startPopup.scheduleDismiss();
        }
    }
}
