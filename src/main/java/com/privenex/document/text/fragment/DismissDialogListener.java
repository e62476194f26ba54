/*
 * Closes the fragment from any button of the dialog it is attached to; the which argument is not
 * checked.
 */
package com.privenex.document.text.fragment;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final TextViewFragment fragment;

    DismissDialogListener(TextViewFragment fragRef) {
        fragment = fragRef;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.closeFragment();
    }
}
