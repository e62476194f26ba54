/*
 * Confirms clearing recent files: it clears every entry, disables the adapter's clear-recent row
 * and redraws the list.
 */
package com.privenex.filemanager.setting;

import android.content.DialogInterface;

import com.privenex.filemanager.database.recent.RecentFileUtil;

final class ClearRecentDialogListener implements DialogInterface.OnClickListener {

	final SettingActivity activity;

	ClearRecentDialogListener(SettingActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RecentFileUtil.getInstance().clearAll(activity);
        SettingItem item = activity.settingAdapter.findClearRecentItem();
        // The item is null when no row of type 4 is listed; the flag is set before
        // notifyDataSetChanged so the redraw shows the row disabled.
        if( item != null ) {
            item.enabled = false;
        }
        activity.settingAdapter.notifyDataSetChanged();
    }
}
