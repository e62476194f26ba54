package com.solmetro.gd.ndkproxy;

/**
 * Stand-in for the container runtime's device and library information: the client library
 * version.
 */
public final class GDDeviceInfo {
    private static GDDeviceInfo instance;

    public static synchronized GDDeviceInfo getInstance() {
        if (instance == null) {
            instance = new GDDeviceInfo();
        }
        return instance;
    }

    public String getClientVersion() {
        return "1.0.0.0";
    }
}
