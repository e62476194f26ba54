/*
 * Exposes fifteen string resource ids under fields named like their resources, each read from
 * R.string when the class loads. Every field here reads R.string, and none reads R.drawable.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import com.privenex.polarisoffice.entbiz.R;

/**
 * Strings that the code names, each the generated R value of its resource.
 * Written by scripts/gen-resources.py from the names the sources use.
 */
public final class PanelIcons {
    public static final int bubbleSizeSeries = R.string.bubbleSizeSeries;
    public static final int categoryPrefix = R.string.categoryPrefix;
    /**
     * INVALID_FILE_NAME keeps the upper-case resource name as it is. It is still a plain static
     * int like the other fields.
     */
    public static final int INVALID_FILE_NAME = R.string.INVALID_FILE_NAME;
    public static final int pieCategory1 = R.string.pieCategory1;
    public static final int pieCategory2 = R.string.pieCategory2;
    public static final int pieCategory3 = R.string.pieCategory3;
    /**
     * pieCategory1 to pieCategory4 are four separate ids. A fifth would need a new resource and a
     * new field.
     */
    public static final int pieCategory4 = R.string.pieCategory4;
    public static final int pieSeries = R.string.pieSeries;
    public static final int scatterSeries = R.string.scatterSeries;
    public static final int seriesPrefix = R.string.seriesPrefix;
    public static final int stockClose = R.string.stockClose;
    public static final int stockHigh = R.string.stockHigh;
    public static final int stockLow = R.string.stockLow;
    public static final int stockOpen = R.string.stockOpen;
    public static final int stockVolume = R.string.stockVolume;
}
