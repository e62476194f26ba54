package com.solmetro.gd.b;

import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * The activities that can open an intent, for the activity choices of a launch plan.
 */
final class ActivityFinder {

    private ActivityFinder() {
    }

    static List findActivities(Intent intent, Context context) {
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }
}
