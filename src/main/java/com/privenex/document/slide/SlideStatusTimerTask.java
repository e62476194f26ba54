/*
 * Timer task that compares the activity registry's stack size with the activity's busy flag. It
 * posts a Clear or an Update runnable to the activity handler and flips busy, so each runnable is
 * posted once per change.
 */
package com.privenex.document.slide;

import com.privenex.porting.ActivityRegistry;

import java.util.TimerTask;

final class SlideStatusTimerTask extends TimerTask {
    final SlideLayoutActivity activity;

    SlideStatusTimerTask(SlideLayoutActivity slideHome) {
        activity = slideHome;
    }

    @Override
    public final void run() {
    	ActivityRegistry.getInstance();
    	int stackSize = ActivityRegistry.getStackSize();
        // With activities stacked and busy set, it posts Clear and sets busy false; with an empty
        // stack and busy clear, it posts Update and sets busy true.
        if (stackSize > 0) {
            if (activity.busy) {
                activity.handler.post(new ClearSdkStateRunnable(this));
                activity.busy = false;
            }
        } else if (!activity.busy) {
            activity.handler.post(new UpdateSdkStateRunnable(this));
            activity.busy = true;
        }
    }
}
