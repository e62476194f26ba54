/*
 * Performs horizontal scrolls of the owner's tab scroll view when SheetTabDragger sends it
 * messages. It runs them on the looper of the thread that created the handler. Two ids scroll by
 * arg1 pixels in opposite directions, and a third jumps to the right end. Messages with any other
 * id are ignored.
 */
package com.privenex.document.sheet.functions.tabs;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/* ******************************************************************************************** */
// ScrollHandler
/* ******************************************************************************************** */
final class ScrollHandler extends Handler {
    final SheetTabDragger owner;

    ScrollHandler(SheetTabDragger dragger) {
        this.owner = dragger;
    }

    /* ************************************************
     * Handle message
     * ************************************************
     */
    @Override
    public final void handleMessage(Message msg) {
        // Handle message according to its id
        switch (msg.what) {
            case -528:
                // Scroll right
                owner.tabScroll.scrollBy(msg.arg1, 0);
                break;
            case -529:
                // Scroll left
                owner.tabScroll.scrollBy(-msg.arg1, 0);
                break;
            case -530:
                // Scroll to end
                owner.tabScroll.fullScroll(View.FOCUS_RIGHT);
                break;
        }
    }
}
