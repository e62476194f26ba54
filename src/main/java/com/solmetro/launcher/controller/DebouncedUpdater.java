/*
 * Used after the first section update. Each call records the newest lists and swaps any queued
 * PendingUpdate for a fresh post, so a burst of rebuilds ends in one replaceSections call on the
 * main thread, applying the last lists given.
 */
package com.solmetro.launcher.controller;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/* Coalesces section updates into a single pending run on the main thread. */
class DebouncedUpdater implements SectionUpdater {
    DebouncedUpdater(LauncherController controller) {
        super();

        this.controller = controller;
        handler = new Handler(Looper.getMainLooper());
        pendingSections = null;
        pendingApps = null;
        pendingUpdate = new PendingUpdate(this);
    }

    @Override
    public void update(ArrayList sections, ArrayList quickActions) {
        pendingSections = sections;
        pendingApps = quickActions;
        // Removing before posting keeps at most one PendingUpdate queued.
        handler.removeCallbacks(pendingUpdate);
        handler.post(pendingUpdate);
    }

    ArrayList pendingSections;
    ArrayList pendingApps;
    private final Handler handler;
    private Runnable pendingUpdate;
    final LauncherController controller;
}
