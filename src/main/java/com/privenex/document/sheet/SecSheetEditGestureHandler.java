/*
 * Touch handler for the sheet editor surface. It keeps a typed reference when given a
 * SecSheetEditFragment and otherwise defers to SheetEditorTouchHandler. Its one added behaviour is
 * syncing the fragment's interface handle on each down event before normal processing.
 */
package com.privenex.document.sheet;

import android.view.MotionEvent;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.view.PhSurfaceView;

public final class SecSheetEditGestureHandler extends SheetEditorTouchHandler {

private final String gestureName = "SecSheetEditGesture";

    private SecSheetEditFragment editFragment = null;

    public SecSheetEditGestureHandler(DocumentFragment fragment, PhSurfaceView surfaceView) {
        super(fragment, surfaceView);

        // editFragment stays null for any other DocumentFragment.
        if (fragment instanceof SecSheetEditFragment)
            editFragment = (SecSheetEditFragment)fragment;
    }

    @Override
    public final void onSurfaceSizeChanged(int x, int y, int pageWidth, int pageHeight){
        super.onSurfaceSizeChanged(x, y, pageWidth, pageHeight);
    }

    @Override
    protected final void updateKeyboard(boolean ready) {
        super.updateKeyboard(ready);
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        // Every edit mode reaches super.onLongPress, so a long press behaves exactly as in the
        // base handler.
        if (getEditMode() != 1 && getEditMode() != 11 && getEditMode() != 12) {
            if (getEditMode() == 0) {
            }
            super.onLongPress(e);
        } else {
            super.onLongPress(e);
        }
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        ((EvBaseViewerFragment)fragment).syncInterfaceHandle();
        return super.onDown(e);
    }
}
