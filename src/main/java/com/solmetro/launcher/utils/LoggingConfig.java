package com.solmetro.launcher.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Whether detailed logging is switched on for the hosting app: it is when the app is debuggable.
 */
class LoggingConfig {
    private static boolean enabled = false;

    static void init(Context context) {
        enabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    static boolean isEnabled() {
        return enabled;
    }
}
