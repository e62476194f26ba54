/*
 * Delivers a debounced rectangle change: RectWatcher posts it delayMs after the latest differing
 * update, and it calls the listener, then records currentRect as the delivered rectangle.
 */
package com.privenex.office.docview.handle;

import android.graphics.Rect;

final class CommitRunnable implements Runnable {
    final WatchState state;

    CommitRunnable(WatchState watchState) {
        this.state = watchState;
    }

    @Override
    public final void run() {
        RectCallback listener = this.state.listener;
        Rect notifiedRect = this.state.notifiedRect;
        Rect currentRect = this.state.currentRect;
        listener.onChange();
        // Copying after onChange lets later updates be compared against the rectangle just
        // delivered.
        this.state.notifiedRect.set(this.state.currentRect);
    }
}
