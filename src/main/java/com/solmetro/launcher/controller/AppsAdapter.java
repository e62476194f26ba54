/*
 * Grid adapter for launchpad sections; each cell is bound by LauncherController.bindAppView with
 * its label shown.
 */
package com.solmetro.launcher.controller;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class AppsAdapter extends SectionAdapter {

    public AppsAdapter(LauncherController controller, List list) {
        super(controller, list);
    }

    @Override
    public View getView(int idx, View v, ViewGroup g) {
        AppAction action = (AppAction) getItem(idx);
        // Passing the recycled view lets bindAppView skip inflating a new one.
        return LauncherController.bindAppView(action, v, controller.context, true);
    }
}
