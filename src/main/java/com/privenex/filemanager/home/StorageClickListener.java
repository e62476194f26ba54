/*
 * A guarded click opens storage browsing. It picks the folder from preference key 3, falling back
 * to key 15 when that is null. It clears OfficeHomeActivity's static state, then starts the switch
 * activity with list type 1 and request code 4106.
 */
package com.privenex.filemanager.home;

import android.content.Intent;
import android.view.View;

import com.privenex.common.preference.AppPreferences;
import com.privenex.util.DisplayUtil;

final class StorageClickListener implements View.OnClickListener {

	final OfficeHomeActivity activity;

	StorageClickListener(OfficeHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (DisplayUtil.isClickAllowed()) {
			DisplayUtil.resetClickGuard();

			AppPreferences preferences = AppPreferences.getInstance();
			// The chosen path is stored on the activity's currentPath field, not in a local
			// variable.
			activity.currentPath = preferences.getStringKey(activity, 3, null);
			String fullPath = null;
			if (activity.currentPath == null) {
				activity.currentPath = preferences.getStringKey(activity, 15, null);
			} else {
				fullPath = preferences.getStringKey(activity, 4, null);
				if (fullPath != null) {
					fullPath.substring(0, fullPath.indexOf("<>"));
				}
			}

			// Static state is cleared before the launch, so the next screen starts without
			// leftover values.
			OfficeHomeActivity.clearStaticState();
			Intent intent = activity.createSwitchIntent();
			intent.putExtra("key_list_type", 1);
			intent.putExtra("key_storage_type", 1);
			// OfficeHomeSwitch.onCreate reads this path for list type 1 and opens the file tree on
			// it.
			intent.putExtra("key_storage_path", activity.currentPath);
			activity.startActivityForResult(intent, 4106);
		}
	}
}
