package com.privenex.document.text.control;

final class LoadFinishRunnable implements Runnable {

    // Fields from the outer object:

    final ProgressLoadThread    task;

    /**
     * Dismisses the progress dialog and unlocks input on the UI thread.
     *
     * @param progressLoadThread
     *            the task whose progress dialog is dismissed.
     */
    LoadFinishRunnable(final ProgressLoadThread progressLoadThread) {
        this.task = progressLoadThread;
    }

    @Override
    public final void run() {
        // Posted through uiHandler, so the dialog is dismissed off the worker thread.
        task.dialog.dismiss();
        task.ctrl.setInputLocked(false);
    }
}
