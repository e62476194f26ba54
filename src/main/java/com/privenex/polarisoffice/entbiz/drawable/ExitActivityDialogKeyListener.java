/*
 * Dialog key handler that treats the Back key as a request to leave: it dismisses the dialog and
 * finishes the context given at construction, cast to Activity.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class ExitActivityDialogKeyListener implements DialogInterface.OnKeyListener {
    final OfficeLauncherActivity activity;
    private final Context context;

    ExitActivityDialogKeyListener(OfficeLauncherActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Any key other than Back returns false, so the event is left unconsumed for normal dialog
        // handling.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialogInterface.dismiss();
            if (context != null) {
                ((Activity)context).finish();
            }
            // Returning true marks the Back event as consumed.
            result = true;
        }

        return result;
    }
}
