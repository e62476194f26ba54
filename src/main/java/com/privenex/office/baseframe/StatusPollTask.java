/*
 * Timer task that checks the ActivityRegistry stack size and uses the viewer's paused flag so it
 * posts only on a change. It posts StatusOnRunnable when activities exist while paused, and
 * StatusOffRunnable when the stack is empty while not paused.
 */
package com.privenex.office.baseframe;

import java.util.TimerTask;

import com.privenex.porting.ActivityRegistry;

final class StatusPollTask extends TimerTask {
    final EvBaseViewerFragment viewer;
    StatusPollTask(EvBaseViewerFragment viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void run() {
        if (ActivityRegistry.getInstance().getStackSize() > 0) {
            if (!viewer.paused) {
                return;
            }
            // Posting runs the status work on the viewer handler's thread instead of the timer
            // thread; the flag flips so the next tick posts nothing.
            viewer.handler.post(new StatusOnRunnable(this));
            viewer.paused = false;
            return;
        }

        if (viewer.paused) {
            return;
        }
        viewer.handler.post(new StatusOffRunnable(this));
        viewer.paused = true;
    }
}
