/*
 * Handles a pick in the two-option choice dialog. The chosen index, 0 or 1, is stored as int key
 * 11, then message 0 makes SettingHandler refresh the settings list.
 */
package com.privenex.filemanager.setting;

import android.content.DialogInterface;

final class ItemChoiceClickListener implements DialogInterface.OnClickListener {
	final SettingItemClickListener listener;

	ItemChoiceClickListener(SettingItemClickListener listener) {
		this.listener = listener;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		listener.activity.settingManager.putIntKey(listener.activity, 11, which);
		listener.activity.handler.sendEmptyMessage(0);
	}
}
