/*
 * Posted by GdServiceEventListener 200 ms after a save-edited-file reply; on the main thread it
 * finishes the fragments tracked by ActivityRegistry.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import com.privenex.porting.ActivityRegistry;

final class ReleaseRunnable implements Runnable {
    final GdServiceEventListener owner;

    ReleaseRunnable(GdServiceEventListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActivityRegistry activityRegistry = ActivityRegistry.getInstance();
        activityRegistry.finishFragments();
    }
}
