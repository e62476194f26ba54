package com.solmetro.gt.util;

import com.solmetro.gt.ndkproxy.util.GTLog;

/**
 * Stand-in for the container runtime's crash and exception reporter: writes the exception to the
 * log.
 */
public final class ExceptionReporter {

    private ExceptionReporter() {
    }

    public static void report(Throwable throwable) {
        GTLog.log(12, "ExceptionReporter", String.valueOf(throwable));
    }
}
