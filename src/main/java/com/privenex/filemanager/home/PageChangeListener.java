/*
 * Reacts only to page selection: it forwards the newly selected page index to updatePageIndicator.
 * The scroll and scroll-state callbacks do nothing.
 */
package com.privenex.filemanager.home;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {

	final OfficeHomeActivity activity;

	PageChangeListener(OfficeHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		activity.updatePageIndicator(position);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
