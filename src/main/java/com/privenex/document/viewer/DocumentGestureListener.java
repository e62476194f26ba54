/*
 * Touch handler for a document surface that passes most work to TouchEventHandler. It only lets
 * screen changes through while the fragment's interface is current, and it syncs the interface
 * handle at the start of each gesture.
 */
package com.privenex.document.viewer;

import android.view.MotionEvent;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.baseframe.gesture.TouchEventHandler;
import com.privenex.office.docview.view.PhSurfaceView;

public final class DocumentGestureListener extends TouchEventHandler {
    protected DocumentFragment fragment;

    public DocumentGestureListener(DocumentFragment fragment, PhSurfaceView surfaceView) {
        super(surfaceView);
        this.fragment = fragment;
    }

    /**
     * When isInterfaceCurrent returns false, the change request is dropped rather than deferred.
     */
    @Override
    protected final void changeScreen(int pageIndex, int scrollType, int offset) {
        if (((EvBaseViewerFragment)fragment).isInterfaceCurrent()) {
            super.changeScreen(pageIndex, scrollType, offset);
        }
    }

    @Override
    public final void onSurfaceSizeChanged(int pageIndex, int scrollType, int offset1, int offset2) {
        super.onSurfaceSizeChanged(pageIndex, scrollType, offset1, offset2);
    }

    /**
     * syncInterfaceHandle runs before super.onDown, so the base handling starts from the synced
     * handle. The fragment must be an EvBaseViewerFragment or this cast throws.
     */
    @Override
    public final boolean onDown(MotionEvent e) {
        ((EvBaseViewerFragment)fragment).syncInterfaceHandle();
        return super.onDown(e);
    }
}
