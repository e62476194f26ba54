/*
 * Calls the fragment's showProgress whenever the SaveAsyncTask progress dialog is dismissed, which
 * AsyncTaskCompleteRunnable does after the background save.
 */
package com.privenex.document.text.fragment;

import android.content.DialogInterface;

final class AsyncTaskDismissListener implements DialogInterface.OnDismissListener {
    final SaveAsyncTask asyncTask;

    AsyncTaskDismissListener(SaveAsyncTask owner) {
        super();
        this.asyncTask = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.asyncTask.fragment.showProgress();
    }
}
