package com.privenex.document.word;

import android.view.MotionEvent;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.view.PhSurfaceView;

/**
 * Word touch handler of the viewer controller: screen changes only on this fragment's engine
 * interface, and the interface handle synced before each press, as the Hwp and slide ones do.
 */
public final class WordEditGesture extends WordEditorTouchHandler {

    public WordEditGesture(DocumentFragment fragment, PhSurfaceView surface) {
        super(fragment, surface);
    }

    @Override
    protected final void changeScreen(int orientation, int x, int y) {
        if (((EvBaseViewerFragment)fragment).isInterfaceCurrent()) {
            super.changeScreen(orientation, x, y);
        }
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        ((EvBaseViewerFragment)fragment).syncInterfaceHandle();
        return super.onDown(e);
    }
}
