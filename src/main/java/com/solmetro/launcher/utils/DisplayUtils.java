/*
 * Converts density-independent pixels to pixels by the display density over 160 dpi; e.g. 10 dp at
 * 320 dpi gives 20 px.
 */
package com.solmetro.launcher.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {

    public static float dpToPx(float dp, Context context) {
        return dp * ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }
}
