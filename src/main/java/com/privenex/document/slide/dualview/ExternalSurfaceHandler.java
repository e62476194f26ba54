/*
 * Runs surface-view work on the thread whose Looper was current when the handler was created, as
 * the no-argument Handler constructor binds to it.
 */
package com.privenex.document.slide.dualview;

import android.os.Handler;
import android.os.Message;

final class ExternalSurfaceHandler extends Handler {
    final SlideShowExternalSurfaceView surfaceView;

    ExternalSurfaceHandler(SlideShowExternalSurfaceView surfaceview) {
        super();
        surfaceView = surfaceview;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Message 1 only redraws; messages 2 and 3 both move the page and then redraw; any other
        // value is ignored.
        switch (msg.what) {
            default:
                break;

            case 1:
                surfaceView.drawFrame();
                break;

            case 2:
                // The page move comes first, so the frame drawn next shows the moved page.
                surfaceView.vMovePage();
                surfaceView.drawFrame();
                break;

            case 3:
                surfaceView.vMovePage();
                surfaceView.drawFrame();
                break;
        }
    }
}
