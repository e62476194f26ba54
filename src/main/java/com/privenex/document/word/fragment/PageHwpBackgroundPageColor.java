/*
 * Page color fragment variant with four two-color gradient presets, each pair also included in
 * reverse, and four matching view ids. applyGradient turns a preset into evenly spaced stops in
 * the shared fillInfo.
 */
package com.privenex.document.word.fragment;

import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class PageHwpBackgroundPageColor extends PageBackgroundPageColor {

    /**
     * Index i pairs with solidColorIds[i]. Every initialIndex is 0, and applyGradient copies it to
     * the direction.
     */
    private ColorOption[] colorOptions = {
        new ColorOption(this, new int[] {ColorIds.hwpGradientColor1, ColorIds.hwpGradientColor2}, 0),
        new ColorOption(this, new int[] {ColorIds.hwpGradientColor2, ColorIds.hwpGradientColor1}, 0),
        new ColorOption(this, new int[] {ColorIds.hwpGradientColor3, ColorIds.hwpGradientColor4}, 0),
        new ColorOption(this, new int[] {ColorIds.hwpGradientColor4, ColorIds.hwpGradientColor3}, 0)
    };

    private int[] solidColorIds = {ViewIds.hwpGradient1, ViewIds.hwpGradient2, ViewIds.hwpGradient3, ViewIds.hwpGradient4};

    @Override
    protected final void applyGradient(ColorOption option) {
        // Integer division: two colors give a ratio of 50, so the stops land at 0 and then 100,
        // because the last stop is forced to 100. Three colors would give 0, 33 and 100.
        int ratio = 100 / option.colorIds.length;
        
        for (int i = 0; i < option.colorIds.length; i++) {
            // getColor resolves the resource to an ARGB int, which is widened to long for
            // fillInfo.colors.
            long colorResId = getResources().getColor(option.colorIds[i]);
            fillInfo.colors[i] = colorResId;
            
            // The last stop always sits at the end of the gradient
            if (i == option.colorIds.length - 1) {
                fillInfo.locations[i] = 100;
            } else {
                fillInfo.locations[i] = i * ratio;
            }
        }
        
        fillInfo.direction = option.initialIndex;
        fillInfo.gradientType = 1;
        fillInfo.angle = 0;
        // Equals the number of entries just written to colors and locations.
        fillInfo.stopCount = option.colorIds.length;
    }

    @Override
    protected final int[] getSolidColorIds() {
        return solidColorIds;
    }

    @Override
    protected final ColorOption[] getGradientItems() {
        return colorOptions;
    }
}
