/*
 * Dialog click handler that keeps the soft keyboard hidden on the activity window and hides the
 * overlay view's text cursor.
 */
package com.privenex.document.text.fragment;

import android.content.DialogInterface;
import android.view.WindowManager;

final class SoftInputDialogListener implements DialogInterface.OnClickListener {
    final TextEditorFragment fragment;

    SoftInputDialogListener(TextEditorFragment fragRef) {
        fragment = fragRef;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // ALWAYS_HIDDEN also applies whenever the window next gains focus.
        fragment.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.fragment.overlayView.setCursorVisible(false);
    }
}
