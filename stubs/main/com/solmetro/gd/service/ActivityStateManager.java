package com.solmetro.gd.service;

import com.solmetro.gd.ndkproxy.GDLog;

/**
 * Stand-in for the container runtime's tracker of the app going to the foreground and
 * background; the stand-in container does not lock in the background, so it only logs.
 */
public final class ActivityStateManager {

    static void enterForeground(boolean authorized) {
        GDLog.log(14, "GDActivityStateManager: enter foreground, authorized=" + authorized + "\n");
    }

    void handleDelayedState() {
    }

    void handlePendingState() {
    }
}
