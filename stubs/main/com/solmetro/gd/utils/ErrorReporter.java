package com.solmetro.gd.utils;

import com.solmetro.gd.ndkproxy.GDLog;

/**
 * Stand-in for the container runtime's report of integration errors: writes them to the log.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(String message) {
        GDLog.log(12, "GD integration error: " + message + "\n");
    }
}
