/*
 * Timer task that checks whether any activity is on the registry stack. It posts
 * ShowStatusRunnable or HideStatusRunnable to the fragment's handler once per change.
 */
package com.privenex.document.text.fragment;

import com.privenex.porting.ActivityRegistry;

import java.util.TimerTask;

final class PeriodicStatusTask extends TimerTask {
    final TextEditorFragment fragment;
    
    PeriodicStatusTask(TextEditorFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        if (ActivityRegistry.getInstance().getStackSize() > 0) {
            // wasPaused records the last posted state. A stack of 0 posts hide once, later empty
            // checks do nothing, and a stack of 2 then posts show once.
            if (this.fragment.wasPaused) {
                this.fragment.handler.post(new ShowStatusRunnable(this));
                this.fragment.wasPaused = false;
            }
        }
        else if (!this.fragment.wasPaused) {
            this.fragment.handler.post(new HideStatusRunnable(this));
            this.fragment.wasPaused = true;
        }
    }
}
