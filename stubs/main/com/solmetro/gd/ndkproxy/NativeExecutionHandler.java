package com.solmetro.gd.ndkproxy;

/**
 * Stand-in for the container runtime's lock that serializes calls into its native library.
 */
public final class NativeExecutionHandler {
    public static final Object lock = new Object();

    private NativeExecutionHandler() {
    }
}
