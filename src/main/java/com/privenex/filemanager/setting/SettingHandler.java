/*
 * Message handler that maps codes to settings-activity actions. Code 100 starts the update
 * service, 40 closes the loading dialog if it is showing and then refreshes the list, and 0 only
 * refreshes. Codes 1, 2, 3, 11 and 8 call the matching toggle methods, and any other code is
 * ignored.
 */
package com.privenex.filemanager.setting;

import android.os.Handler;
import android.os.Message;

final class SettingHandler extends Handler {
	final SettingActivity activity;

	SettingHandler(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 100:
		    this.activity.startUpdateService(this.activity.currentVersion);
		    break;
		case 40:
			// The null and isShowing checks let code 40 arrive safely when no loading dialog was
			// created or it is already closed.
			if ((this.activity.loadingDialog != null) && (this.activity.loadingDialog.isShowing())) {
				this.activity.loadingDialog.dismiss();
			}
			this.activity.settingAdapter.notifyDataSetChanged();
			break;
		case 0:
			this.activity.settingAdapter.notifyDataSetChanged();
			break;
		case 1:
			SettingActivity.toggleSetting12(this.activity);
			break;
		case 2:
			SettingActivity.toggleSetting13(this.activity);
			break;
		case 3:
			SettingActivity.toggleSetting14(this.activity);
			break;
		case 11:
			SettingActivity.toggleVersionCheckOption(this.activity);
			break;
		case 8:
			SettingActivity.toggleSetting16(this.activity);
			break;
		}
	}
}
