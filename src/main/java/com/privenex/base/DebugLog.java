/*
 * A no-op logging facade: every method except getTimeStamp has an empty body and returns at once,
 * so call sites keep compiling without producing any output, state or side effect.
 */
package com.privenex.base;

/**
 * Debug log points. The callers build their messages and drop them before calling, so every point
 * takes no arguments and writes nothing; {@link #getTimeStamp()} is the one value callers use.
 */
public final class DebugLog {

    /**
     * The private constructor stops instances; the class holds only static methods.
     */
    private DebugLog() {
    }

    /** Milliseconds since the epoch, for timing a document open across activities. */
    public static long getTimeStamp() {
        // This is wall-clock time, so an elapsed time is the difference of two stamps. A change of
        // the system clock between the two readings shifts that difference and can even make it
        // negative.
        return System.currentTimeMillis();
    }

    public static void trace() {
    }

    public static void debug() {
    }

    public static void log() {
    }

    public static void logTrace() {
    }

    public static void logError() {
    }

    public static void logStackTrace() {
    }

    public static void logStart() {
    }

    public static void logInfo() {
    }

    public static void d() {
    }

    public static void logDebug() {
    }

    public static void e() {
    }

    public static void print() {
    }

    public static void logException() {
    }

    public static void f() {
    }

    public static void info() {
    }

    public static void clog() {
    }

    public static void logVerbose() {
    }

    public static void error() {
    }

    public static void verbose() {
    }

    public static void logWarn() {
    }

    public static void mark() {
    }

    public static void markStart() {
    }

    public static void logStack() {
    }

    public static void detail() {
    }

    public static void traceOpen() {
    }

    public static void printFunction() {
    }

    public static void logTime() {
    }

    public static void logSeparator() {
    }

    public static void logEvent() {
    }

    public static void logEnd() {
    }

    public static void logCall() {
    }

    public static void logCacheHit() {
    }

    public static void end() {
    }

    public static void traceAllocation() {
    }

    public static void printWarning() {
    }

    public static void printStackTrace() {
    }

    public static void printException() {
    }

    public static void printElapsed() {
    }

    public static void logUpdate() {
    }

    public static void logNetworkDisconnected() {
    }

    public static void logEnter() {
    }

    public static void logActivityCreated() {
    }

    /**
     * Like every other point here it does nothing, so a caller timing an open must subtract its
     * own getTimeStamp values.
     */
    public static void endOpenTiming() {
    }

    public static void begin() {
    }
}
