/*
 * Works out how many app items fit on one launch pad grid page. It takes the display size,
 * subtracts paddings, margins and bar sizes read from dimension resources, divides by the item
 * size and multiplies columns by rows. Portrait uses the nav width and height; any other
 * orientation uses the profile width and plain height. Tablets also subtract the navigation bar
 * width. Each computed area size, and the status bar height for each orientation, is kept in a
 * static field and reused by later calls in the process.
 */
package com.solmetro.launcher;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.solmetro.launcher.utils.DeviceUtils;

public class LaunchPadGridSizer {
    /**
     * Available height for non-portrait orientations, set on the first getPlainHeight call.
     */
    private static Integer cachedHeight;
    /**
     * Available width for non-portrait orientations, set on the first getProfileWidth call.
     */
    private static Integer cachedWidth;
    /**
     * Portrait width and height from getNavWidth and getNavHeight; like the other caches, these
     * are only ever assigned, never set back to null.
     */
    private static Integer cachedNavWidth;
    private static Integer cachedNavHeight;

    /**
     * Status bar heights, cached separately for each orientation by getStatusBarHeight.
     */
    private static Integer statusBarHeightPortrait;
    private static Integer statusBarHeightLandscape;

    /**
     * Smallest fractional part that rounds a column or row count up; any smaller fraction is
     * dropped.
     */
    private static float roundThreshold = 0.9f;

    /**
     * Truncates toward zero and adds one only when the fraction reaches roundThreshold: 4.93 gives
     * 5, 4.85 gives 4. For a negative input % gives a negative fraction, so it is never rounded
     * up.
     */
    private static int roundWithThreshold(float threshold, float roundThreshold) {
        int result = (int) threshold;

        if (threshold % 1 >= roundThreshold)
            result++;

        return result;
    }

    public static int getItemCount(Context c) {
        int availableWidth = getWidth(c);
        int availableHeight = getHeight(c);

        // The int sizes widen to float, so the divisions below keep their fractions for rounding.
        float gridItemWidth = getGridItemWidth(c);
        float gridItemHeight = getGridItemHeight(c);

        int columns = roundWithThreshold(availableWidth / gridItemWidth, roundThreshold);
        int rows = roundWithThreshold(availableHeight / gridItemHeight, roundThreshold);

        // Example: a 1000 px width over 230 px items is 4.35, giving 4 columns; a 900 px height
        // over 220 px items is 4.09, giving 4 rows; the result is 16 items.
        return columns * rows;
    }

    public static int getGridItemWidth(Context context) {
        Resources recources = context.getResources();
        int appIconWidth = recources.getDimensionPixelSize(R.dimen.launchpad_apps_grid_item_width);
        int appIconHorizontalSpacing = recources.getDimensionPixelSize(R.dimen.launchpad_apps_grid_item_horizontal_spacing);

        return appIconWidth + appIconHorizontalSpacing;
    }

    public static int getGridItemHeight(Context context) {
        Resources resources = context.getResources();
        int appSectionsIconHeight = resources.getDimensionPixelSize(R.dimen.launchpad_sections_icon_height);
        int appSectionsIconMarginBottom = resources.getDimensionPixelSize(R.dimen.launchpad_sections_icon_margin_bottom);

        // This part of the item height is left unscaled; only the remainder, appIconHeight, grows
        // with the font scale.
        int nonIconHeight = appSectionsIconHeight + appSectionsIconMarginBottom;
        int appIconHeight = resources.getDimensionPixelSize(R.dimen.launchpad_apps_grid_item_height) - nonIconHeight;

        float fontScale = resources.getConfiguration().fontScale;

        // Only a font scale above 1 enlarges the item; smaller scales keep the resource height.
        // Example: item 120, unscaled part 40, scale 1.3 gives 40 + 80 × 1.3 = 144. The cast drops
        // any fraction.
        return (int) (nonIconHeight + (fontScale > 1f ? appIconHeight * fontScale : appIconHeight));
    }

    private static int getWidth(Context context) {
        return DeviceUtils.isPortrait(context) ?
                getNavWidth(context) :
                getProfileWidth(context);
    }

    private static int getHeight(Context context) {
        return DeviceUtils.isPortrait(context) ?
                getNavHeight(context) :
                getPlainHeight(context);
    }

    private static int getNavWidth(Context context) {
        // Once cached, the first result is returned whatever context is passed.
        if (cachedNavWidth != null)
            return cachedNavWidth;
        // Tablets leave room for the navigation bar and the separator line; other devices subtract
        // only paddings and container margins.
        cachedNavWidth = DeviceUtils.isTablet(context) ?
                computeWidthWithNavPortrait(context) :
                computeWidthLayout(context);
        return cachedNavWidth;
    }

    private static int getNavHeight(Context context) {
        if (cachedNavHeight != null)
            return cachedNavHeight;
        Resources res = context.getResources();
        // Everything stacked above the grid in portrait: top padding, profile block, section
        // paddings and the status bar.
        int topMargin = res.getDimensionPixelSize(R.dimen.launchpad_layout_padding_top) +
                res.getDimensionPixelSize(R.dimen.launchpad_profile_layout_height) +
                res.getDimensionPixelSize(R.dimen.launchpad_sections_layout_padding_top) +
                res.getDimensionPixelSize(R.dimen.launchpad_sections_container_margin_top) +
                getStatusBarHeight(context);

        // Below the grid: page indicator, action bar and bottom padding.
        int bottomMargin = res.getDimensionPixelSize(R.dimen.launchpad_page_indicator_height) +
                res.getDimensionPixelSize(R.dimen.launchpad_action_bar_layout_height)+
                res.getDimensionPixelSize(R.dimen.launchpad_layout_padding_bottom);

        cachedNavHeight = getScreenHeight(context) - topMargin - bottomMargin;
        return cachedNavHeight;
    }

    private static int getProfileWidth(Context context) {
        if (cachedWidth != null)
            return cachedWidth;
        // Tablets subtract the navigation bar and other devices the profile block; both also
        // subtract the action bar width on the right.
        cachedWidth = DeviceUtils.isTablet(context) ?
                computeWidthWithNavProfile(context) :
                computeWidthWithProfile(context);
        return cachedWidth;
    }

    private static int getPlainHeight(Context context) {
        if (cachedHeight != null)
            return cachedHeight;
        Resources res = context.getResources();
        // Like getNavHeight, but without the profile block height and without the action bar
        // height at the bottom.
        int topMargin = res.getDimensionPixelSize(R.dimen.launchpad_layout_padding_top) +
                res.getDimensionPixelSize(R.dimen.launchpad_sections_layout_padding_top) +
                res.getDimensionPixelSize(R.dimen.launchpad_sections_container_margin_top) +
                getStatusBarHeight(context);
        int bottomMargin = res.getDimensionPixelSize(R.dimen.launchpad_page_indicator_height) +
                res.getDimensionPixelSize(R.dimen.launchpad_layout_padding_bottom);

        cachedHeight = getScreenHeight(context) - bottomMargin - topMargin;
        return cachedHeight;
    }

    private static int computeWidthLayout(Context context) {
        Resources res = context.getResources();
        int leftMargin = res.getDimensionPixelSize(R.dimen.launchpad_layout_padding_left) +
                res.getDimensionPixelSize(R.dimen.launchpad_sections_container_margin);
        // The container margin is counted once on each side.
        int rightMargin = res.getDimensionPixelSize(R.dimen.launchpad_sections_container_margin) +
                res.getDimensionPixelSize(R.dimen.launchpad_layout_padding_right);

        return getScreenWidth(context) - leftMargin - rightMargin;
    }

    private static int computeWidthWithProfile(Context context) {
        Resources res = context.getResources();
        int leftMargin = res.getDimensionPixelSize(R.dimen.launchpad_layout_padding_left) +
                res.getDimensionPixelSize(R.dimen.launchpad_profile_layout_width) +
                res.getDimensionPixelSize(R.dimen.launchpad_vertical_separator_line_width) +
                res.getDimensionPixelSize(R.dimen.launchpad_sections_container_margin);
        int rightMargin = res.getDimensionPixelSize(R.dimen.launchpad_sections_container_margin) +
                res.getDimensionPixelSize(R.dimen.launchpad_action_bar_layout_width) +
                res.getDimensionPixelSize(R.dimen.launchpad_layout_padding_right);

        return getScreenWidth(context) - leftMargin - rightMargin;
    }

    /**
     * Same as computeWidthWithNavProfile, but without the action bar width on the right.
     */
    private static int computeWidthWithNavPortrait(Context context) {
        Resources res = context.getResources();
        int leftMargin = res.getDimensionPixelSize(R.dimen.launchpad_layout_padding_left) +
                res.getDimensionPixelSize(R.dimen.launchpad_navigation_bar_layout_width) +
                res.getDimensionPixelSize(R.dimen.launchpad_vertical_separator_line_width) +
                res.getDimensionPixelSize(R.dimen.launchpad_sections_container_margin);
        int rightMargin = res.getDimensionPixelSize(R.dimen.launchpad_sections_container_margin) +
                res.getDimensionPixelSize(R.dimen.launchpad_layout_padding_right);

        return getScreenWidth(context) - leftMargin - rightMargin;
    }

    private static int computeWidthWithNavProfile(Context context) {
        Resources res = context.getResources();
        int leftMargin = res.getDimensionPixelSize(R.dimen.launchpad_layout_padding_left) +
                res.getDimensionPixelSize(R.dimen.launchpad_navigation_bar_layout_width) +
                res.getDimensionPixelSize(R.dimen.launchpad_vertical_separator_line_width) +
                res.getDimensionPixelSize(R.dimen.launchpad_sections_container_margin);
        int rightMargin = res.getDimensionPixelSize(R.dimen.launchpad_sections_container_margin) +
                res.getDimensionPixelSize(R.dimen.launchpad_action_bar_layout_width) +
                res.getDimensionPixelSize(R.dimen.launchpad_layout_padding_right);

        return getScreenWidth(context) - leftMargin - rightMargin;
    }

    /**
     * Builds a new DisplayMetrics on each call, so width and height come from two separate queries
     * of the default display.
     */
    private static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics;
    }

    private static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    private static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    private static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int orientation = resources.getConfiguration().orientation;
        // Cache hits for each orientation; a cached 0 is non-null and is returned without another
        // lookup.
        if (orientation == Configuration.ORIENTATION_PORTRAIT && statusBarHeightPortrait != null)
            return statusBarHeightPortrait;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && statusBarHeightLandscape != null)
            return statusBarHeightLandscape;
        int h = 0;
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when it doesn't exist, which leaves h at 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            h = resources.getDimensionPixelSize(resourceId);
        // Any orientation other than portrait, including undefined, is stored in the landscape
        // slot.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            statusBarHeightPortrait = h;
        } else {
            statusBarHeightLandscape = h;
        }
        return h;
    }
}
