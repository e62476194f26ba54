/*
 * A click, when the click guard allows it, resets the guard and opens the activity's more menu.
 */
package com.privenex.filemanager.home;

import android.view.View;

import com.privenex.util.DisplayUtil;

final class ToggleClickListener implements View.OnClickListener {

	final OfficeHomeActivity activity;

	ToggleClickListener(OfficeHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (DisplayUtil.isClickAllowed()) {
			DisplayUtil.resetClickGuard();
			activity.showMoreMenu();
		}
	}
}
