/*
 * Key listener for the fragment's wait dialog. Key code 4 dismisses the dialog. Codes 23 and 84
 * are consumed without any action. Every other key returns false, so the dialog's default handling
 * still runs.
 */
package com.privenex.office.baseframe;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class KeyDismissListener implements DialogInterface.OnKeyListener {
    final EvBaseEditorFragment fragment;
    KeyDismissListener(EvBaseEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean flag = true;
        switch (keyCode) {
            case 4:
                fragment.waitDialog.dismiss();
                break;

            // consumed without dismissing
            case 23:
            case 84:
                break;

            default:
                flag = false;
                break;
        }
        // Returning true marks the key consumed, so the dialog does no further processing of it.
        return flag;
    }
}
