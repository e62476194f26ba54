/*
 * Applies a saved set of layout params to the video view later. It is skipped if the video was
 * hidden in the meantime.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.view.ViewGroup;

final class ResetLayoutParamsRunnable implements Runnable {
    final VideoFrameLayout layout;
    private final ViewGroup.LayoutParams layoutParams;

    ResetLayoutParamsRunnable(VideoFrameLayout layout, ViewGroup.LayoutParams params) {
        this.layout = layout;
        layoutParams = params;
    }

    @Override
    public final void run() {
        if (this.layout.videoShown) {
            this.layout.videoView.setLayoutParams(this.layoutParams);
        }
    }
}
