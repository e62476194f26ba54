/*
 * Touch controller that runs the base finger-up handling and then adds extra steps when the
 * fragment is in textbox drag-insert mode: it sends an engine command and may enable scrolling.
 */
package com.privenex.document.hwp;

import android.view.MotionEvent;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.EditMode;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.docview.view.PhSurfaceView;
import com.privenex.office.evengine.EvInterface;

public class HwpTouchController extends HwpBaseController
{
    public HwpTouchController(DocumentFragment documentFragment, PhSurfaceView surfaceView)
    {
        super(documentFragment, surfaceView);
    }

    @Override
    public final boolean onUp(MotionEvent event)
    {
        boolean result = super.onUp(event);

        // In INSERT_DRAG_TEXTBOX mode the up event is always reported as handled, whatever
        // super.onUp returned.
        if (fragment.getToolMode() == EditMode.INSERT_DRAG_TEXTBOX)
        {
            ((EvBaseEditorFragment) fragment).onEngineCommand(55, 0, 0, 0, 0, null);

            // Scrolling is enabled only when the editor caret info reports bCaret equal to 1.
            if (EvInterface.getInterface().IGetCaretInfo_Editor().bCaret == 1)
                canScroll(true);

            result = true;
        }

        return result;
    }

}
