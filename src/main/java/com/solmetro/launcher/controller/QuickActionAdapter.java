/*
 * Adapter for the quick action list that binds an icon-only cell on tablets and an icon-with-label
 * cell otherwise.
 */
package com.solmetro.launcher.controller;

import android.view.View;
import android.view.ViewGroup;

import com.solmetro.launcher.utils.DeviceUtils;

import java.util.List;

class QuickActionAdapter extends SectionAdapter {
    public QuickActionAdapter(LauncherController controller, List list) {
        super(controller, list);
    }

    @Override
    public View getView(int idx, View v, ViewGroup g) {
        AppAction action = (AppAction) getItem(idx);
        if (DeviceUtils.isTablet(controller.context)) {
            v = LauncherController.bindQuickActionIconView(action, v, controller.context);
        } else {
            v = LauncherController.bindQuickActionView(action, v, controller.context);
        }

        // Set on both layouts, so the icon-only tablet cell still carries the label for
        // accessibility services.
        v.setContentDescription(action.getLabel());

        return v;
    }
}
