/*
 * Handles the button of the video playback error alert by closing that alert. The listener
 * reference it holds is not used in onClick.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.content.DialogInterface;

final class ErrorDialogClickListener implements DialogInterface.OnClickListener {

    final VideoErrorListener errorListener;

    ErrorDialogClickListener(VideoErrorListener errorListener) {

        this.errorListener = errorListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {

        dialog.dismiss();
    }
}
