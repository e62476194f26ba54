/*
 * Focus change listener bound to the video layout. Its handler takes no action when focus changes.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.view.View;

final class VideoFocusChangeListener implements View.OnFocusChangeListener {
    final VideoFrameLayout layout;

    VideoFocusChangeListener(VideoFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
