/*
 * Makes the back key in a dialog close the whole fragment.
 */
package com.privenex.document.text.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyDialogListener implements DialogInterface.OnKeyListener {
    final TextViewFragment fragment;

    BackKeyDialogListener(TextViewFragment fragRef) {
        fragment = fragRef;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Other keys return false and reach the dialog as usual; back is consumed by returning
        // true.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        fragment.closeFragment();
        return true;
    }
}
