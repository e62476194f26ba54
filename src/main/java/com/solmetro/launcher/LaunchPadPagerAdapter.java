/*
 * Supplies the launch pad ViewPager with one AppsFragment per page and takes the page count from
 * the activity, so the count follows onPageCountChanged.
 */
package com.solmetro.launcher;

import android.app.Fragment;
import android.app.FragmentManager;

class LaunchPadPagerAdapter extends android.support.v13.app.FragmentPagerAdapter {

    final LaunchPadActivity activity;

    public LaunchPadPagerAdapter(LaunchPadActivity launchPadActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        activity = launchPadActivity;
    }

    @Override
    public int getCount() {
        return activity.getPageCount();
    }

    @Override
    public Fragment getItem(int position) {
        return AppsFragment.newInstance(position);
    }
}
