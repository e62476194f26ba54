package com.privenex.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * The tooltip a long press on a button shows: its text in a short toast just below the button
 * (above it when the button sits in the lower half of its screen area). The variants differ only
 * in the view whose area counts as the screen: the window, a container (slide show, tool panel),
 * or a layer of the text editor.
 */
public final class TooltipUtil {

    private TooltipUtil() {
    }

    public static void showTooltip(Context context, View anchor, int resId) {
        showTooltip(context, anchor.getRootView(), anchor, resId, Boolean.TRUE);
    }

    /**
     * Shows the tooltip of anchor inside area. Portrait or not only matters to the caller's
     * layout; the position follows the anchor either way.
     */
    public static void showTooltip(Context context, View area, View anchor, int resId, Boolean portrait) {
        int[] anchorAt = new int[2];
        anchor.getLocationOnScreen(anchorAt);
        int[] areaAt = new int[2];
        area.getLocationOnScreen(areaAt);

        Toast toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        int x = anchorAt[0];
        int y;
        if (anchorAt[1] - areaAt[1] + anchor.getHeight() / 2 > area.getHeight() / 2) {
            y = anchorAt[1] - anchor.getHeight();
        } else {
            y = anchorAt[1] + anchor.getHeight();
        }
        toast.setGravity(Gravity.TOP | Gravity.LEFT, x, y);
        toast.show();
    }

    public static void show(Context context, View area, View anchor, int resId) {
        showTooltip(context, area, anchor, resId, Boolean.TRUE);
    }

    public static void show(Context context, View area, View anchor, int resId, Boolean portrait) {
        showTooltip(context, area, anchor, resId, portrait);
    }

    public static void showAnchoredTooltip(Context context, View area, View anchor, int resId) {
        showTooltip(context, area, anchor, resId, Boolean.TRUE);
    }

    public static void showTooltipInLayer(Context context, View layer, View anchor, int resId) {
        showTooltip(context, layer, anchor, resId, Boolean.TRUE);
    }
}
