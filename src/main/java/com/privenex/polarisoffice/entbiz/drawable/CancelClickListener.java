/*
 * Dismisses the dialog, discards any received-share info still held on the activity's file
 * session, and closes the activity.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final ExternalInterActionActivity activity;

    CancelClickListener(ExternalInterActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        if (activity.fileSession.receiveInfo != null) {
            activity.fileSession.receiveInfo.clear();
            // The info is cleared and also nulled, so later code finds no pending received share.
            activity.fileSession.receiveInfo = null;
        }

        activity.finish();
    }
}
