/*
 * Dialog button handler that records its string as the fragment's selected menu item, closes the
 * dialog and then saves.
 */
package com.privenex.document.text.fragment;

import android.content.DialogInterface;

final class ApplyStringClickListener implements DialogInterface.OnClickListener {
    final TextEditorFragment fragment;
    private final String value;

    ApplyStringClickListener(final TextEditorFragment fragment, final String value) {
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The value is set before saveDocument so that the save sees it.
        this.fragment.selectedMenuItem = this.value;
        dialog.dismiss();
        this.fragment.saveDocument();
    }
}
