/*
 * Dialog click handler whose onClick does nothing; it stores the fragment but never reads it.
 */
package com.privenex.document.slide;

import android.content.DialogInterface;

final class PPTNoOpCancelListener implements DialogInterface.OnClickListener {
    final PPTMainFragment fragment;

    PPTNoOpCancelListener(PPTMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
