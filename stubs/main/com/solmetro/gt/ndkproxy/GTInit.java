package com.solmetro.gt.ndkproxy;

/**
 * Stand-in for the container runtime's GT start-up: whether ICC is enabled, which the runtime
 * turns on once it has set up ICC with its service listener (GDInit does).
 */
public final class GTInit {
    private static volatile boolean iccEnabled;

    private GTInit() {
    }

    public static boolean isIccEnabled() {
        return iccEnabled;
    }

    public static void setIccEnabled(boolean enabled) {
        iccEnabled = enabled;
    }
}
