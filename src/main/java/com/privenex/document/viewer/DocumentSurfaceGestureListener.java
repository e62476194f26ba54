/*
 * Applies the same gating as the plain document gesture listener, but on top of EditInputHandler.
 * Screen changes pass only while the fragment's interface is current, and each touch-down syncs
 * the interface handle first.
 */
package com.privenex.document.viewer;

import android.view.MotionEvent;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.view.PhSurfaceView;

public final class DocumentSurfaceGestureListener extends EditInputHandler {
    public DocumentSurfaceGestureListener(DocumentFragment fragment, PhSurfaceView surfaceView) {
        super(fragment, surfaceView);
    }

    /**
     * Uses the fragment field inherited from EditInputHandler. A false isInterfaceCurrent drops
     * the change without calling super.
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
     * The handle is synced before EditInputHandler sees the touch-down.
     */
    @Override
    public final boolean onDown(MotionEvent e) {
        ((EvBaseViewerFragment)fragment).syncInterfaceHandle();
        return super.onDown(e);
    }
}
