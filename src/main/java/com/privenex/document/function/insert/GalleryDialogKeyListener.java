/*
 * Key listener for the gallery copy progress dialog. Back dismisses the dialog, and the Back,
 * D-pad center and Search keys are all consumed, so none of them reaches the default dialog
 * handling.
 */
package com.privenex.document.function.insert;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class GalleryDialogKeyListener implements DialogInterface.OnKeyListener {

    final GalleryInsertHandler owner;

    GalleryDialogKeyListener(GalleryInsertHandler owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back (4) falls through after dismissing, so it also returns true; every other key
            // returns false and keeps its default handling.
            case 4:
                owner.progressDialog.dismiss();
            case 23:
            case 84:
                return true;
            default:
                return false;
        }
    }
}
