/*
 * Sends a dialog's cancel event to cancelWaitDialog, the same call CancelClickListener makes for a
 * button click.
 */
package com.privenex.office.baseframe;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
    final EvBaseEditorFragment fragment;
    CancelListener(EvBaseEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        fragment.cancelWaitDialog();
    }
}
