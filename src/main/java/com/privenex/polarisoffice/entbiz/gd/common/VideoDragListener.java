/*
 * Stops playback on any drag event. It returns false, so the view does not accept the drag.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.view.DragEvent;
import android.view.View;

final class VideoDragListener implements View.OnDragListener {
    final VideoFrameLayout layout;

    VideoDragListener(VideoFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        this.layout.stopPlayback();
        return false;
    }
}
