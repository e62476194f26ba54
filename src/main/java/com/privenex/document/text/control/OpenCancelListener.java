package com.privenex.document.text.control;

import android.content.DialogInterface;

final class OpenCancelListener implements DialogInterface.OnCancelListener {

    // Fields from the outer object:

    final FileOpenThread task;

    /**
     * @param fileOpenThread used to locate the outer class instance.
     */
    OpenCancelListener(final FileOpenThread fileOpenThread) {
        this.task = fileOpenThread;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        // The selection is cleared before the pager's load is cancelled.
        task.ctrl.dismissSelection();
        task.ctrl.pagedText.cancel();
    }
}
