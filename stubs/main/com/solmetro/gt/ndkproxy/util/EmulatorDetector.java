package com.solmetro.gt.ndkproxy.util;

import android.os.Build;

/**
 * Stand-in for the container runtime's emulator check, from the build's fingerprint and product.
 */
public final class EmulatorDetector {

    private EmulatorDetector() {
    }

    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.PRODUCT.contains("sdk");
    }
}
