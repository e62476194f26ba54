/*
 * Empty dialog click handler: the tap is accepted and ignored, and the stored fragment is never
 * used.
 */
package com.privenex.document.slide;

import android.content.DialogInterface;

final class PPTNoOpDismissListener implements DialogInterface.OnClickListener {
    final PPTMainFragment fragment;

    PPTNoOpDismissListener(PPTMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
