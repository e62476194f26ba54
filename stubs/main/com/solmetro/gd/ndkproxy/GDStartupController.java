package com.solmetro.gd.ndkproxy;

import com.solmetro.gd.GDAppResultCode;

/**
 * Stand-in for the container runtime's start-up controller, which reports application events to
 * the app's event listener; the stand-in container has no event listener and only logs them.
 */
public final class GDStartupController {
    private static GDStartupController instance;

    public static synchronized GDStartupController getInstance() {
        if (instance == null) {
            instance = new GDStartupController();
        }
        return instance;
    }

    public void triggerAppEvent(GDAppResultCode code, boolean fromUnlock) {
        GDLog.log(14, "GD application event " + code + "\n");
    }
}
