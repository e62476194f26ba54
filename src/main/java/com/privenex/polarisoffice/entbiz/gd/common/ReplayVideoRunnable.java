/*
 * Restarts a finished video by loading the same path again. It runs only while the layout still
 * shows video.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

final class ReplayVideoRunnable implements Runnable {

    final VideoCompletionListener listener;

    ReplayVideoRunnable(VideoCompletionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (this.listener.layout.videoShown) {
            this.listener.layout.videoView.setVideoPath(this.listener.layout.videoPath);
        }
    }
}
