/*
 * When the dialog is cancelled, for example by back or an outside touch, this stops the video and
 * closes the dialog.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.content.DialogInterface;

final class VideoCancelListener implements DialogInterface.OnCancelListener {

    final VideoFrameLayout layout;

    VideoCancelListener(VideoFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.layout.stopPlayback();
        dialog.dismiss();
    }
}
