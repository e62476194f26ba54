/*
 * Pages the home screen's recent files as grids. The constructor picks columns and rows from the
 * activity's portrait or landscape sizes, using the full set for tablets or device type 3 and the
 * small set otherwise. It then writes the page count into activity.pageCount, which getCount reads
 * back. Each page view is built by OfficeHomeActivity.createRecentPage for its position and added
 * to or removed from the ViewPager.
 */
package com.privenex.filemanager.home;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.util.DisplayUtil;

final class HomePagerAdapter extends PagerAdapter {
    final OfficeHomeActivity activity;
    int columns;
    int rows;
    int deviceType;
    int itemCount;

    public HomePagerAdapter(OfficeHomeActivity activity) {
        this.activity = activity;
        this.deviceType = DisplayUtil.getDeviceType(this.activity.getApplicationContext());
        // A getOrientation result of 1 selects the portrait sizes; any other value selects
        // landscape.
        if (this.activity.getOrientation() == 1) {
            if (DisplayUtil.isTablet(this.activity.getApplicationContext()) || this.deviceType == 3) {
                this.columns = this.activity.portraitCols;
                this.rows = this.activity.portraitRows;
            } else {
                this.columns = this.activity.smallPortraitCols;
                this.rows = this.activity.smallPortraitRows;
            }
        } else if (DisplayUtil.isTablet(this.activity.getApplicationContext()) || this.deviceType == 3) {
            this.columns = this.activity.landscapeCols;
            this.rows = this.activity.landscapeRows;
        } else {
            this.columns = this.activity.smallLandscapeCols;
            this.rows = this.activity.smallLandscapeRows;
        }
        // When recentFiles is null, pageCount keeps whatever value the activity already had.
        if (this.activity.recentFiles != null) {
            this.itemCount = this.activity.recentFiles.size();
            if (this.itemCount == 0) {
                this.activity.pageCount = 0;
                return;
            }
            // The page count is rounded up: with 3 columns and 2 rows, 13 files give 13 / 6 = 2
            // full pages plus a remainder of 1, so 3 pages.
            int itemsPerPage = this.columns * this.rows;
            int pages = this.itemCount / itemsPerPage;
            int remain = this.itemCount % itemsPerPage;
            this.activity.pageCount = pages;
            if (remain != 0) {
                OfficeHomeActivity officeHomeActivity = this.activity;
                officeHomeActivity.pageCount++;
            }
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView((View)object);
    }

    @Override
    public final int getCount() {
        return this.activity.pageCount;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = OfficeHomeActivity.createRecentPage(this.activity, position);
        ((ViewPager)container).addView(view, 0);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == (View)object;
    }
}
