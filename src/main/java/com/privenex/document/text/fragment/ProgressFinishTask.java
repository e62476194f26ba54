/*
 * Finishes a PrintProgressThread on the handler's thread: it moves to the found offset, refreshes
 * the view, dismisses the dialog and unlocks input.
 */
package com.privenex.document.text.fragment;

import com.privenex.document.text.control.EditCtrl;

final class ProgressFinishTask implements Runnable {
    final PrintProgressThread task;

    ProgressFinishTask(PrintProgressThread threadRef) {
        task = threadRef;
    }

    @Override
    public final void run() {
        // With -1 no jump happens, but the cleanup below still runs.
        if (this.task.result != -1) {
            EditCtrl editCtrl = this.task.fragment.overlayView;
            int pageCount = this.task.pageCount;
            editCtrl.goToOffset(this.task.result);
        }
        this.task.fragment.refreshView();
        this.task.progressDialog.dismiss();
        this.task.fragment.overlayView.setInputLocked(false);
    }
}
