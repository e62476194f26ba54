package com.privenex.document.text.control;

final class UpdatePopupRunnable implements Runnable {

    // Fields from the outer object:

    final EditCtrl ctrl;

    /**
     * @param ctrl
     *            used to locate the outer instance.
     */
    UpdatePopupRunnable(final EditCtrl ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public final void run() {
        // The end popup is refreshed before popupMenuView's measured size is used for placement.
        ctrl.buildMorePopup();
        final int[] loc1 = new int[2];
        ctrl.computePopupPosition(loc1, ctrl.popupMenuView.getMeasuredWidth(), ctrl.popupMenuView.getMeasuredHeight());
        // Move the end popup if it is already showing.
        if (ctrl.endPopup.isShowing()) {
            ctrl.endPopup.getPopupWindow().update(loc1[0], loc1[1], ctrl.endPopup.getPopupWindow().getWidth(), ctrl.endPopup.getPopupWindow().getHeight());
        } else {
            // Mode 2 shows it at the width set through setPopupWidth.
            ctrl.endPopup.show(2, loc1[0], loc1[1]);
        }
    }
}
