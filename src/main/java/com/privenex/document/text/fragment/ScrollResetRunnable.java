/*
 * Turns single-page mode back on in the overlay view, ending the temporary switch made by
 * ScrollTouchListener.
 */
package com.privenex.document.text.fragment;

final class ScrollResetRunnable implements Runnable {
    final ScrollResetTask task;

    ScrollResetRunnable(ScrollResetTask ownerRef) {
        task = ownerRef;
    }

    @Override
    public final void run() {
        task.owner.fragment.overlayView.setSinglePage(true);
    }
}
