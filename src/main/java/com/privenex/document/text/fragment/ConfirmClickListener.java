/*
 * Dialog button handler that closes the dialog first and then has the fragment run prepareSdkInfo,
 * so the dialog is gone while that work runs.
 */
package com.privenex.document.text.fragment;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final TextEditorFragment fragment;
    private final String value;

    ConfirmClickListener(final TextEditorFragment fragment, final String value) {
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        this.fragment.prepareSdkInfo();
    }
}
