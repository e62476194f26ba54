package com.privenex.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Android's own TabHost and TabSpec. Robolectric's stand-in keeps the tabs in a list: it puts no
 * tab's content in the tabcontent frame (a tab's page is never shown, measured or drawn) and
 * selects no tab when the first is added. This shadow has no methods of its own, so the platform's
 * code runs: the first tab added is shown, and each tab's content is built and put in tabcontent
 * when the tab is shown.
 */
@Implements(TabHost.class)
public class ShadowPlatformTabHost extends ShadowViewGroup {

    /** TabHost.TabSpec as the platform builds it (its indicator and content ways). */
    @Implements(TabHost.TabSpec.class)
    public static class ShadowPlatformTabSpec {
    }
}
