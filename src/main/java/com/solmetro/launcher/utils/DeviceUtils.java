/*
 * Two static queries on the current resources: whether the isTablet boolean resource is true for
 * this configuration, and whether the device is in portrait.
 */
package com.solmetro.launcher.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.solmetro.launcher.R;

public class DeviceUtils {
    public static boolean isTablet(Context context) {
        Resources resources = context.getResources();
        // The resource system picks this value by configuration qualifiers, so the answer follows
        // the resource definitions.
        return resources.getBoolean(R.bool.isTablet);
    }

    public static boolean isPortrait(Context context) {
        Resources resources = context.getResources();
        int currentOrientation = resources.getConfiguration().orientation;

        // Landscape and undefined orientations both count as not portrait.
        return currentOrientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
