/*
 * Posted 500 ms after the search result. It hands that result to the fragment, then dismisses the
 * progress dialog and unlocks input.
 */
package com.privenex.document.text.fragment;

final class FindTaskFinisher implements Runnable {
    final FindTextThread task;

    FindTaskFinisher(final FindTextThread task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Modes 0 and 2 go to onReplaceStep along with the mode: 0 with the find field and 2 with
        // the replace-find field. Mode 1 goes to onFindStep, and any other mode goes straight to
        // cleanup.
        switch (this.task.mode) {
            case 0: {
                this.task.fragment.onReplaceStep(this.task.mode, this.task.fragment.editBarController.findInput.getText().toString(), this.task.result);
                break;
            }
            case 1: {
                this.task.fragment.onFindStep(this.task.fragment.editBarController.findInput.getText().toString(), this.task.result);
                break;
            }
            case 2: {
                this.task.fragment.onReplaceStep(this.task.mode, this.task.fragment.editBarController.replaceFindInput.getText().toString(), this.task.result);
                break;
            }
        }
        this.task.dialog.dismiss();
        this.task.fragment.overlayView.setInputLocked(false);
    }
}
