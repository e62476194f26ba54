/*
 * Main-thread end of ProgressTaskThread: it dismisses that thread's progress dialog and unlocks
 * the overlay's input.
 */
package com.privenex.document.text.fragment;

final class ProgressDismissRunnable implements Runnable {
    final ProgressTaskThread task;

    ProgressDismissRunnable(final ProgressTaskThread task) {
        this.task = task;
    }
        
    @Override
    public final void run() {
        this.task.dialog.dismiss();
        this.task.fragment.overlayView.setInputLocked(false);
    }
}
