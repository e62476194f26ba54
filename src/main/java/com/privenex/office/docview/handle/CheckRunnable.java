/*
 * Runs on the watch's handler after start posts it. If a delayed watch still holds a rectangle
 * that has not been delivered, it calls the listener, and then it ends the watch.
 */
package com.privenex.office.docview.handle;

import android.graphics.Rect;

final class CheckRunnable implements Runnable {
    final WatchState state;

    CheckRunnable(WatchState watchState) {
        this.state = watchState;
    }

    @Override
    public final void run() {
        // delayMs is tested first, so notifiedRect is not read when delayMs is 0; start leaves
        // notifiedRect null unless both delays are positive.
        if (this.state.delayMs > 0 && (this.state.currentRect.left != this.state.notifiedRect.left || this.state.currentRect.top != this.state.notifiedRect.top || this.state.currentRect.right != this.state.notifiedRect.right || this.state.currentRect.bottom != this.state.notifiedRect.bottom)) {
            RectCallback listener = this.state.listener;
            Rect notifiedRect = this.state.notifiedRect;
            Rect currentRect2 = this.state.currentRect;
            listener.onChange();
        }
        // Runs whether or not the listener fired, so the watch is idle afterwards until start is
        // called again.
        this.state.cancel();
    }
}
