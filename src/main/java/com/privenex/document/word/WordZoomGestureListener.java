package com.privenex.document.word;

import android.view.ScaleGestureDetector;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.baseframe.gesture.EditGestureProc;
import com.privenex.office.callbacks.DocumentCallback;
import com.privenex.office.docview.gesture.GestureType;
import com.privenex.office.docview.view.PhSurfaceView;

/**
 * Edit gesture handler that raises the zoom floor while the text is reflowed, and turns a drag
 * into a scale.
 */
public class WordZoomGestureListener extends EditGestureProc
{

    public WordZoomGestureListener(DocumentFragment fragment, PhSurfaceView surfaceview)
    {
        super(fragment, surfaceview);
    }

    @Override
    protected int getMinZoom()
    {
        int i = super.getMinZoom();
        // While the text is reflowed the minimum becomes at least 1000. A base minimum of 500
        // becomes 1000, while 1200 stays 1200.
        if(fragment.isDocumentModified() && i < 1000)
            i = 1000;
        return i;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scalegesturedetector)
    {
        boolean flag = super.onScaleBegin(scalegesturedetector);
        // Runs only when the base class did not take the gesture and a drag is in progress. Focus,
        // starting zoom and span are captured first.
        if(!flag && super.gestureType == GestureType.DRAG)
        {
            super.focusPoint.set(scalegesturedetector.getFocusX(), scalegesturedetector.getFocusY());
            super.startZoomRatio = super.configInfo.nZoomRatio;
            // lastSpan and startSpan start equal, so the span change begins at zero.
            super.lastSpan = super.startSpan = scalegesturedetector.getCurrentSpan();
            DocumentCallback documentcallback;
            if(fragment instanceof DocumentCallback)
                documentcallback = (DocumentCallback)fragment;
            else
                documentcallback = null;
            // Reflowed text in edit mode keeps dragging instead of scaling
            if(documentcallback != null && documentcallback.canEdit() && documentcallback.isWebMode())
                super.gestureType = GestureType.DRAG;
            else
                super.gestureType = GestureType.CHANGE_SCALE;
            // onScale runs at once, and true is returned even when the gesture stays a drag.
            onScale(scalegesturedetector);
            flag = true;
        }
        return flag;
    }
}
