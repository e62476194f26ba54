/*
 * Reloads the layout's current video path into the video view. Nothing happens once the video is
 * no longer shown.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

final class ResetVideoPathRunnable implements Runnable {

    final VideoFrameLayout layout;

    ResetVideoPathRunnable(VideoFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        if (this.layout.videoShown) {
            this.layout.videoView.setVideoPath(this.layout.videoPath);
        }
    }
}
