/*
 * On key-up of the MENU key, this closes any open popup and then shows the toolbar menu. It
 * returns true for every key and action, so all key events reaching that view are consumed.
 */
package com.privenex.filemanager.home;

import android.view.KeyEvent;
import android.view.View;

final class MenuKeyListener implements View.OnKeyListener {

	final OfficeHomeActivity activity;

	MenuKeyListener(OfficeHomeActivity activity) {
		this.activity = activity;
	}
	@Override
	public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP) {
			if (keyCode == KeyEvent.KEYCODE_MENU) {
				activity.dismissPopup();
				OfficeHomeActivity.showToolbarMenu(activity);
			}
		}
		return true;
	}
}
