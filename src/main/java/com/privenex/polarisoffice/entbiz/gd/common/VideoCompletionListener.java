/*
 * Handles the end of a video. When touch is disabled the same video is reloaded on the video
 * view's queue, otherwise playback stops.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.media.MediaPlayer;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoFrameLayout layout;

    VideoCompletionListener(VideoFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (this.layout.touchDisabled) {
            this.layout.videoView.post(new ReplayVideoRunnable(this));
        } else {
            this.layout.stopPlayback();
        }
    }
}
