/*
 * Removes the anchor's touch listener. DismissListener posts it to the anchor's message queue, so
 * the removal runs after the dismiss has finished, not inside it.
 */
package com.privenex.polarisoffice.entbiz.gd.common.dropdown;

/**
 * Clears the OnTouchListener of the anchor view.
 */
final class ClearTouchRunnable implements Runnable {

    final DismissListener dismissHandler;

    ClearTouchRunnable(DismissListener dismissHandler) {
        this.dismissHandler = dismissHandler;
    }

    @Override
    public final void run() {
        dismissHandler.menu.anchor.setOnTouchListener(null);
    }
}
