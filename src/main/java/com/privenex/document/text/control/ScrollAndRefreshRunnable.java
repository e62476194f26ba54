package com.privenex.document.text.control;

import com.privenex.document.text.TextViewHost;

final class ScrollAndRefreshRunnable implements Runnable {

    // Fields from the outer object:

    final EditCtrl ctrl;
    private final int position;
    private final int offset;

    /**
     * Initialises the runnable.
     *
     * @param ctrl
     *            used to locate the outer instance.
     * @param pos
     *            the position to scroll to, or -1.
     * @param off
     *            the offset, stored only.
     */
    ScrollAndRefreshRunnable(final EditCtrl ctrl, final int pos, final int off) {
        this.ctrl = ctrl;
        this.position = pos;
        this.offset = off;
    }

    @Override
    public final void run() {
        // -1 refreshes without moving. ctrl.document must be a TextViewHost or the cast throws.
        if (this.position != -1) {
            this.ctrl.goToOffset(this.position);
        }
        ((TextViewHost) ctrl.document).refreshView();
    }
}
