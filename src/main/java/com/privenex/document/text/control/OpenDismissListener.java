package com.privenex.document.text.control;

import android.content.DialogInterface;

import com.privenex.document.text.TextViewHost;

final class OpenDismissListener implements DialogInterface.OnDismissListener {

    // Fields from the outer object:

    final FileOpenThread task;

    /**
     * @param fileOpenThread used to locate the outer class instance.
     */
    OpenDismissListener(final FileOpenThread fileOpenThread) {
        this.task = fileOpenThread;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        // Shows the host's progress only when no refresh is pending. ctrl.document must be a
        // TextViewHost.
        if (!task.ctrl.pendingRefresh) {
            ((TextViewHost) task.ctrl.document).showProgress();
        }
    }
}
