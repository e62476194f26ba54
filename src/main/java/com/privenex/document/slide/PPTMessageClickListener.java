/*
 * Sends the tapped button's index, unchanged, as the what code of an empty message to the
 * fragment's page handler.
 */
package com.privenex.document.slide;

import android.content.DialogInterface;

final class PPTMessageClickListener implements DialogInterface.OnClickListener {
    final PPTMainFragment fragment;

    PPTMessageClickListener(PPTMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.pageHandler.sendEmptyMessage(which);
    }
}
