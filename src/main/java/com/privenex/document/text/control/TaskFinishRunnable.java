package com.privenex.document.text.control;

final class TaskFinishRunnable implements Runnable {

    // Fields from the outer object:

    final BackgroundTaskThread task;

    /**
     * Dismisses the progress dialog and applies the change.
     *
     * @param txt
     *            the task holding the change.
     */
    TaskFinishRunnable(final BackgroundTaskThread txt) {
        this.task = txt;
    }

    @Override
    public final void run() {
        // The dialog and the input lock are released before the change is applied. replace chooses
        // between applying the text and deleting the range.
        task.dialog.dismiss();
        task.ctrl.setInputLocked(false);
        if (task.replace) {
            task.ctrl.applyTypedChange(task.text, task.start, task.end, task.mode);
        } else {
            task.ctrl.applyRemovedText(task.start, task.end, task.mode);
        }
    }
}
