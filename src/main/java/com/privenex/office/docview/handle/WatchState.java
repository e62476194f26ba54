/*
 * Shared state of one rectangle watch. RectWatcher writes currentRect and schedules commitTask,
 * while CommitRunnable and CheckRunnable read the state on the handler's thread. start installs a
 * listener and posts the check. cancel tears everything down, and CheckRunnable calls it at the
 * end of its run.
 */
package com.privenex.office.docview.handle;

import android.graphics.Rect;
import android.os.Handler;

final class WatchState {
    final RectWatcher owner;
    Rect notifiedRect;
    Rect currentRect;
    RectCallback listener;
    Handler handler;
    long delayMs;
    long postDelayMs;
    Runnable commitTask;
    Runnable checkTask;

    WatchState(RectWatcher watcher) {
        this.owner = watcher;
        this.notifiedRect = null;
        this.currentRect = new Rect();
        this.listener = null;
        this.handler = null;
        this.delayMs = 0;
        this.postDelayMs = 0;
        this.commitTask = new CommitRunnable(this);
        this.checkTask = new CheckRunnable(this);
    }

    /**
     * Returns false when the watch is already idle. Otherwise both runnables are removed before
     * the handler is dropped, so neither fires after cancel; currentRect is kept.
     */
    final boolean cancel() {
        if (this.listener == null) {
            return false;
        } else {
            this.listener = null;
            if (this.handler != null) {
                this.handler.removeCallbacks(this.commitTask);
                this.handler.removeCallbacks(this.checkTask);
                this.handler = null;
            }
            this.delayMs = 0;
            this.postDelayMs = 0;
            this.notifiedRect = null;
            return true;
        }
    }

    public final boolean start(RectCallback callback, Rect rect) {
        if (this.listener != null) {
            // An existing watch is cancelled first so its pending runnables cannot fire for the
            // new listener; a null callback therefore still stops an active watch.
            cancel();
        }
        if (callback == null) {
            return false;
        } else {
            this.listener = callback;
            this.currentRect.set(rect);
            // With these constants, delayMs ends at 0, postDelayMs at 1000, a Handler is created
            // and notifiedRect stays null. new Handler() needs a Looper on the calling thread.
            if (0 > 0) {
                this.delayMs = 0;
                this.handler = new Handler();
            } else {
                this.delayMs = 0;
            }
            if (1000 > 0) {
                this.postDelayMs = 1000;
                if (this.handler == null) {
                    this.handler = new Handler();
                }
                this.handler.post(this.checkTask);
            } else {
                this.postDelayMs = 0;
            }
            if (0 > 0 && 1000 > 0) {
                this.notifiedRect = new Rect(rect);
            }
            return true;
        }
    }
}
