/*
 * A click sets the fragment's stored dialog field to null; it does not close or cancel the dialog
 * itself.
 */
package com.privenex.document.text.fragment;

import android.content.DialogInterface;

final class ResetPathDialogListener implements DialogInterface.OnClickListener {
    final TextViewFragment fragment;

    ResetPathDialogListener(TextViewFragment fragRef) {
        fragment = fragRef;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.dialog = null;
    }
}
