/*
 * Stores true under setting key 18 and redraws the list; SettingAdapter reads that key to check
 * the box of type 11 rows.
 */
package com.privenex.filemanager.setting;

import android.content.DialogInterface;

final class EnableOptionDialogListener implements DialogInterface.OnClickListener {

	final SettingActivity activity;

	EnableOptionDialogListener(SettingActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.settingManager.putBooleanKey(activity, 18, true);
        activity.settingAdapter.notifyDataSetChanged();
    }
}
