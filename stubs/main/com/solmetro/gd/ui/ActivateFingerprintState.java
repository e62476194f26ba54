package com.solmetro.gd.ui;

/**
 * Stand-in for the sign-in service's state of the fingerprint activation screen; it keeps nothing the app's own classes
 * read.
 */
public final class ActivateFingerprintState extends StateHolder {
    private static ActivateFingerprintState instance;

    public static synchronized ActivateFingerprintState getInstance() {
        if (instance == null) {
            instance = new ActivateFingerprintState();
        }
        return instance;
    }
}
