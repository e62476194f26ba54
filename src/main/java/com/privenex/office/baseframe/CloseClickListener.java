/*
 * Dialog button listener that calls the fragment's onCloseRequested on every click, ignoring the
 * dialog and the button index.
 */
package com.privenex.office.baseframe;

import android.content.DialogInterface;

final class CloseClickListener implements DialogInterface.OnClickListener {
    final EvBaseEditorFragment fragment;
    CloseClickListener(EvBaseEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.onCloseRequested();
    }
}
