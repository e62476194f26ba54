/*
 * Handles picks in a two-entry order menu. Position 0 stores true under setting key 135 and sets
 * the menu adapter ascending; every other position stores false and sets it descending. Both cases
 * then dismiss fileMenuDialog.
 */
package com.privenex.filemanager.setting;

import android.view.View;
import android.widget.AdapterView;

import com.privenex.filemanager.dialog.FileManagerMenuAdapter;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {

	final SettingActivity activity;

	private final FileManagerMenuAdapter menuAdapter;

	MenuItemClickListener(SettingActivity activity, FileManagerMenuAdapter menuAdapter) {
		this.activity = activity;
		this.menuAdapter = menuAdapter;
	}

	@Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
		if(position == 0) {
			activity.settingManager.putBooleanKey(activity, 135, true);
			menuAdapter.setAscending(true);
			activity.fileMenuDialog.dismiss();
		} else {
			activity.settingManager.putBooleanKey(activity, 135, false);
			menuAdapter.setAscending(false);
			activity.fileMenuDialog.dismiss();
		}
	}
}
