package com.solmetro.gd.policy;

import android.content.Context;

import com.solmetro.gd.GDAndroid;

/**
 * Stand-in for the container runtime's data-leakage policy of the app, read from the application
 * policy the management server pushes ("dlp" true blocks copying text out through long clicks,
 * drags and the clipboard). The stand-in container pushes no policy, so nothing is blocked.
 */
public final class SecurityPolicy {
    private static SecurityPolicy instance;

    public static synchronized SecurityPolicy getInstance(Context context) {
        if (instance == null) {
            instance = new SecurityPolicy();
        }
        return instance;
    }

    public boolean isLongClickBlocked() {
        return Boolean.TRUE.equals(GDAndroid.getInstance().getApplicationPolicy().get("dlp"));
    }
}
