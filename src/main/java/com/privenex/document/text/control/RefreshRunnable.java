package com.privenex.document.text.control;

import com.privenex.document.text.TextViewHost;

final class RefreshRunnable implements Runnable {

    final EditCtrl ctrl;

    /**
     * Sets the progress value of the document to 1.
     *
     * @param editCtrl
     *            used to locate the outer instance.
     */
    RefreshRunnable(final EditCtrl editCtrl) {
        this.ctrl = editCtrl;
    }

    /**
     * Sets the host's progress value to 1. ctrl.document must be a TextViewHost or the cast
     * throws.
     */
    @Override
    public final void run() {
        ((TextViewHost) ctrl.document).setProgressValue(1);
    }
}
