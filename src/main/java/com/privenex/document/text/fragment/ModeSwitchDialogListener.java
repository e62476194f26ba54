/*
 * Dialog click handler that sets save mode 1 and then saves the document.
 */
package com.privenex.document.text.fragment;

import android.content.DialogInterface;

final class ModeSwitchDialogListener implements DialogInterface.OnClickListener {
    final TextEditorFragment fragment;

    ModeSwitchDialogListener(TextEditorFragment fragRef) {
        fragment = fragRef;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The mode is set first so that it is in effect when saveDocument runs.
        this.fragment.setSaveMode(1);
        this.fragment.saveDocument();
    }
}
