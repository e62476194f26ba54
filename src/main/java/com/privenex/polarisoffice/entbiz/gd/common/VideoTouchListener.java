/*
 * Plays or pauses the video when a touch ends on it. Every touch is consumed, so views underneath
 * never receive it.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.view.MotionEvent;
import android.view.View;

final class VideoTouchListener implements View.OnTouchListener {
    final VideoFrameLayout layout;

    VideoTouchListener(VideoFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (layout.videoView.getVisibility() != View.VISIBLE) {
            // While the video view is not visible, touches are consumed but have no effect.
            return true;
        }

        int x = (int) event.getX();
        int y = (int) event.getY();

        int action = event.getAction();
        // Toggling only on ACTION_UP makes a tap toggle once, not once per down and up.
        if (action == MotionEvent.ACTION_UP) {
            layout.togglePlayPause();
        }
        return true;
    }
}
