/*
 * On click, runs the overlay view's findText with the fragment's file name and three fixed flags,
 * then closes the fragment, so findText runs while the view is still open.
 */
package com.privenex.document.text.fragment;

import android.content.DialogInterface;

final class SaveDialogListener implements DialogInterface.OnClickListener {
    final TextEditorFragment fragment;

    SaveDialogListener(TextEditorFragment fragRef) {
        fragment = fragRef;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.overlayView.findText(this.fragment.fileName, false, true, false);
        this.fragment.closeFragment();
    }
}
