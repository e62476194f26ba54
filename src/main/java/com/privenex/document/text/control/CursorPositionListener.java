package com.privenex.document.text.control;

final class CursorPositionListener implements PositionCallback {

    // Fields from the outer object:

    final EditCtrl ctrl;

    /**
     * @param ctrl
     *            used to locate the outer instance.
     */
    CursorPositionListener(final EditCtrl ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public final void setPosition(final int left, final int top) {
        // A negative left is clamped to 0.
        ctrl.windowLocation[0] = (left < 0) ? 0 : left;
        // top is stored unchanged, even if it is negative. Index 0 holds left and index 1 holds
        // top.
        ctrl.windowLocation[1] = top;
    }
}
