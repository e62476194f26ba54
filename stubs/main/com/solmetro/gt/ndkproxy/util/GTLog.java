package com.solmetro.gt.ndkproxy.util;

import android.util.Log;

/**
 * Stand-in for the container runtime's native logger (GT side). The runtime's levels are
 * 12 error, 13 warning, 14 info and 16 detail; the lines go to android.util.Log. GDLog writes
 * through the same logger.
 */
public final class GTLog {

    private GTLog() {
    }

    public static void log(int level, String tag, String message) {
        int priority = level <= 12 ? Log.ERROR : level == 13 ? Log.WARN : level == 14 ? Log.INFO : Log.DEBUG;
        Log.println(priority, tag, String.valueOf(message));
    }

    public static void log(int level, String message) {
        log(level, "GT", message);
    }

    public static void a(int level, String tag, String message) {
        log(level, tag, message);
    }
}
