package com.solmetro.gd.utils;

import android.app.Activity;

/**
 * Stand-in for the container runtime's per-activity checks on resume (it locks the app there
 * after idle time; the stand-in container never locks).
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void onActivityResume(Activity activity) {
    }
}
