/*
 * One launch pad tab tied to its view, name and optional fragment. setSelected activates the tab
 * and, on phones, shows its fragment in the details section. Selecting the tab that is already
 * current on a phone deactivates it instead, returning to the apps landing with a fresh pager
 * adapter.
 */
package com.solmetro.launcher;

import android.app.Fragment;
import android.view.View;

import com.solmetro.launcher.utils.DeviceUtils;

class LaunchPadTab {
    final String tabName;
    final View view;
    final int viewId;
    final LaunchPadActivity owner;
    private final Fragment fragment;

    LaunchPadTab(LaunchPadActivity activity, Fragment fragment, String tabName, View tabView) {
        this.owner = activity;
        this.fragment = fragment;
        this.tabName = tabName;
        view = tabView;
        viewId = tabView.getId();
    }

    void setSelected(boolean selected) {
        if (selected) {
            // The restored and paused flags keep a reselected tab open during the passes in
            // onCreate and onResume.
            if (tabName.equals(owner.currentTab) &&
                    !DeviceUtils.isTablet(owner) &&
                    !owner.restored && !owner.paused) {
                view.setActivated(false);
                owner.showLanding();
                owner.currentTab = "APPS";
                owner.createPagerAdapter();
            } else {
                view.setActivated(true);
                if (!DeviceUtils.isTablet(owner) && tabName == "NEW") {
                    owner.showDetails(fragment, R.id.section_details);
                }
                owner.currentTab = tabName;
            }
        } else {
            view.setActivated(false);
        }
    }
}
