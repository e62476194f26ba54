package com.solmetro.gd.service;

import com.solmetro.gd.ndkproxy.GDLog;

/**
 * Stand-in for the container runtime's notice that one of its screens was closed (the runtime
 * then continues its start-up); the stand-in logs it.
 */
public final class ViewCloseNotifier {
    private static ViewCloseNotifier instance;

    public static synchronized ViewCloseNotifier getInstance() {
        if (instance == null) {
            instance = new ViewCloseNotifier();
        }
        return instance;
    }

    public void onViewClosed() {
        GDLog.log(16, "ViewCloseNotifier: view closed\n");
    }
}
