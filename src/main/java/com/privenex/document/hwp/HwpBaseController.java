/*
 * Gesture processor base for this package that adds nothing to EditGestureProc and only passes the
 * document fragment and surface view to its constructor.
 */
package com.privenex.document.hwp;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.baseframe.gesture.EditGestureProc;
import com.privenex.office.docview.view.PhSurfaceView;

public class HwpBaseController extends EditGestureProc
{
    public HwpBaseController(DocumentFragment documentFragment, PhSurfaceView surfaceView)
    {
        super(documentFragment, surfaceView);
    }
}
