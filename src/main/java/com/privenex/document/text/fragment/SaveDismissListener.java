/*
 * Calls the fragment's showProgress when the SaveThread progress dialog closes, which
 * SaveCompleteRunnable triggers by dismissing it.
 */
package com.privenex.document.text.fragment;

import android.content.DialogInterface;

final class SaveDismissListener implements DialogInterface.OnDismissListener {
    final SaveThread saveThread;

    SaveDismissListener(SaveThread owner) {
        super();
        this.saveThread = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.saveThread.fragment.showProgress();
    }
}
