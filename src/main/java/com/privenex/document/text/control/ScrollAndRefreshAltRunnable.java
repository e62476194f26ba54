package com.privenex.document.text.control;

import com.privenex.document.text.TextViewHost;

final class ScrollAndRefreshAltRunnable implements Runnable {

    // Fields from the outer object:

    final EditCtrl ctrl;

    private final int position;
    private final int offset;

    /**
     * Initialises the runnable.
     *
     * @param editCtrl
     *            used to locate the outer instance.
     * @param pos
     *            the position to scroll to, or -1.
     * @param off
     *            the offset, stored only.
     */
    ScrollAndRefreshAltRunnable(final EditCtrl editCtrl, final int pos,
            final int off) {
        this.ctrl = editCtrl;
        this.position = pos;
        this.offset = off;
    }

    @Override
    public final void run() {
        // A position of -1 skips the page jump, and the view is refreshed either way.
        // ctrl.document must be a TextViewHost.
        if (this.position != -1) {
            this.ctrl.goToOffset(this.position);
        }

        ((TextViewHost) ctrl.document).refreshView();
    }
}
