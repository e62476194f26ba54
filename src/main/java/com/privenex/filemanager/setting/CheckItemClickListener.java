/*
 * Click listener for a setting row's check box. It forwards the item's type to the adapter's
 * handler as an empty message, then, for type 11, sets the box from boolean key 18.
 */
package com.privenex.filemanager.setting;

import android.view.View;

import com.privenex.common.preference.AppPreferences;

final class CheckItemClickListener implements View.OnClickListener
{
	final SettingAdapter adapter;
	private final SettingItem item;
	private final AppPreferences settings;
	private final SettingViewHolder holder;

	CheckItemClickListener(SettingAdapter adapter, SettingItem item, AppPreferences settings,
			SettingViewHolder holder) {
		this.adapter = adapter;
		this.item = item;
		this.settings = settings;
		this.holder = holder;
	}
	@Override
	public final void onClick(View v) {
		// With no handler no message is sent, but the type-11 update below still runs.
		if (this.adapter.handler != null) {
			this.adapter.handler.sendEmptyMessage(this.item.type);
		}
		if (this.item.type == 11) {
			boolean flag = this.settings.getBooleanKey(this.adapter.context, 18, false);
			if (flag) {
				// A stored true gives setChecked(false) here, and a stored false gives
				// setChecked(false) below, so either branch leaves the box unchecked.
				this.holder.checkBox.setChecked(!flag);
			} else
				this.holder.checkBox.setChecked(flag);
		}
	}
}
