/*
 * Runnable that looks up the on-screen position of a layout handed in by the navigation adapter.
 * getLocationOnScreen fills index 0 with x and index 1 with y.
 */
package com.privenex.filemanager.navigation;

import android.widget.LinearLayout;

final class LocationCheckRunnable implements Runnable {
    private final LinearLayout layout;
    final UiFileManagerNavigationList.NavigationListAdapter adapter;

    LocationCheckRunnable(UiFileManagerNavigationList.NavigationListAdapter navigationListAdapter, LinearLayout linearLayout) {
        this.adapter = navigationListAdapter;
        this.layout = linearLayout;
    }

    @Override
    public final void run() {
        int[] xy = new int[2];
        this.layout.getLocationOnScreen(xy);
        if (xy[1] == 0) {
        }
    }
}
