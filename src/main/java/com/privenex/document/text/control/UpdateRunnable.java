package com.privenex.document.text.control;

final class UpdateRunnable implements Runnable {

    // Fields from the outer object:

    final EditCtrl ctrl;

    /**
     * @param ctrl
     *            used to locate the outer instance.
     */
    UpdateRunnable(final EditCtrl ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public final void run() {
        // Defers the static page update to whatever thread runs this runnable.
        ctrl.clearTextSizeChanging();
    }
}
