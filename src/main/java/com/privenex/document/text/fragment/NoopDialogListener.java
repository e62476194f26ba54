/*
 * Click listener with an empty body: a button using it runs no code of its own here.
 */
package com.privenex.document.text.fragment;

import android.content.DialogInterface;

final class NoopDialogListener implements DialogInterface.OnClickListener {
    final TextViewFragment fragment;

    NoopDialogListener(TextViewFragment fragRef) {
        fragment = fragRef;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
