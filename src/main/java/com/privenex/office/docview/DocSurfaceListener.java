package com.privenex.office.docview;

import android.graphics.Rect;

import com.privenex.office.state.BooleanSource;
import com.privenex.office.docview.view.PhSurfaceView;

/**
 * Listener interface for overlay drawing and surface access.
 */
public interface DocSurfaceListener extends BooleanSource {
    /**
     * rect bounds the overlay; msg and the errMsg entries are the texts shown in it.
     */
    public void drawOverlay( Rect rect, String msg, String[] errMsg );

    /**
     * Get the underlying surface view for this document view.
     */
    public PhSurfaceView getSurfaceView();
}
