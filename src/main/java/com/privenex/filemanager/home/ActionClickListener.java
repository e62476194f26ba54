package com.privenex.filemanager.home;

import android.view.View;

import com.privenex.util.DisplayUtil;

final class ActionClickListener implements View.OnClickListener {

	final OfficeHomeActivity activity;

	ActionClickListener(OfficeHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (DisplayUtil.isClickAllowed()) {
			DisplayUtil.resetClickGuard();
			// Runs only when DisplayUtil allows the click, and the guard is reset before the menu
			// toggles.
			// The more button toggles the new-document menu: a tap while a popup shows closes it.
			if (!activity.dismissPopup())
				OfficeHomeActivity.showToolbarMenu(activity);
		}
	}
}
