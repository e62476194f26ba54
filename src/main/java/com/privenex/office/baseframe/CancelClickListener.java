/*
 * Dialog button listener that sends every click, whatever the button index, to the fragment's
 * cancelWaitDialog.
 */
package com.privenex.office.baseframe;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final EvBaseEditorFragment fragment;
    CancelClickListener(EvBaseEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        fragment.cancelWaitDialog();
    }
}
