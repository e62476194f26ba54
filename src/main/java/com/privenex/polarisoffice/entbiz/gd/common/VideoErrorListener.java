/*
 * Handles a playback error. If video is showing, it stops playback and shows an alert whose button
 * only closes it.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.app.AlertDialog;
import android.media.MediaPlayer;

import com.privenex.base.DebugLog;
import com.privenex.common.dialog.AlertDialogBuilder;
import com.privenex.common.dialog.CustomAlertDialog;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {

    final VideoFrameLayout layout;

    VideoErrorListener(VideoFrameLayout layout) {

        this.layout = layout;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {

        DebugLog.d();

        // If video is already hidden, the error is absorbed silently.
        if (this.layout.videoShown) {

            this.layout.stopPlayback();

            AlertDialog.Builder alert = new AlertDialogBuilder(this.layout.activity, CustomAlertDialog.getDefaultThemeId());
            alert.setTitle(this.layout.activity.getString(StringIds.errorTitle));
            alert.setIcon(android.R.drawable.ic_dialog_alert);
            alert.setMessage(this.layout.activity.getString(StringIds.videoErrorMessage));
            alert.setNegativeButton(this.layout.activity.getString(StringIds.errorDialogButton), new ErrorDialogClickListener(this));
            alert.show();
        }

        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        return true;
    }
}
