/*
 * Tab bar where each tab jumps to a page: it reports no edit lock, sheetLocked starts false, and
 * there is no insert button. The constructor schedules a tab refresh straight away.
 */
package com.privenex.document.sheet.functions.tabs;

import android.app.Activity;
import android.view.SurfaceView;
import android.widget.LinearLayout;

public final class PageTabBar extends TabBarBase {

	private boolean sheetLocked = false;

	public PageTabBar(Activity activity, SurfaceView surfaceView) {

		super(activity, surfaceView);

		// The refresh is posted to the surface view, so the tabs are built later on the UI thread,
		// not before the constructor returns.
		this.refreshTabs();
	}

	@Override
	protected final boolean isEditLocked() {
		return false;
	}

	@Override
	protected final boolean isSheetLocked() {
		return sheetLocked;
	}

	@Override
	protected final void initInsertButton() {}

	@Override
	protected final void setupTabListeners(LinearLayout tabLayout) {

		// Called by TabsRefresher once per inflated tab, giving each tab its own click listener.
		tabLayout.setOnClickListener(new PageTabClickListener(this));
	}
}
