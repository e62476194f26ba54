/*
 * Button click handler that cancels the dialog, so any cancel listener on it runs as well as the
 * dismissal.
 */
package com.privenex.document.text.fragment;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final TextEditorFragment fragment;

    CancelDialogListener(TextEditorFragment fragRef) {
        fragment = fragRef;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
