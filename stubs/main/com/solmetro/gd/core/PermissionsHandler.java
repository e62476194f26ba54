package com.solmetro.gd.core;

import com.solmetro.gd.ndkproxy.GDLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the container runtime's handler of Android runtime permissions: the runtime asks
 * for the permissions its features need and goes on once they are granted; the stand-in keeps
 * the permissions granted so far.
 */
public final class PermissionsHandler {
    private static PermissionsHandler instance;

    private final List<String> granted = new ArrayList<String>();

    public static synchronized PermissionsHandler getInstance() {
        if (instance == null) {
            instance = new PermissionsHandler();
        }
        return instance;
    }

    public synchronized void onPermissionsGranted(Collection permissions) {
        GDLog.log(14, "GD permissions granted: " + permissions + "\n");
        granted.addAll(permissions);
    }
}
