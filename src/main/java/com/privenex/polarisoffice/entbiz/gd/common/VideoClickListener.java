/*
 * Click listener bound to the video layout. Its click handler performs no action.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.view.View;

final class VideoClickListener implements View.OnClickListener {
    final VideoFrameLayout layout;

    VideoClickListener(VideoFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
    }
}
