/*
 * Handles a pick in the view menu as a two-way switch. Position 0 stores false under boolean key
 * 136 and clears the adapter's reverse flag, and any other position stores true and sets the flag.
 * The view dialog closes either way.
 */
package com.privenex.filemanager.setting;

import android.view.View;
import android.widget.AdapterView;

import com.privenex.filemanager.dialog.FileManagerMenuAdapter;

final class MenuToggleClickListener implements AdapterView.OnItemClickListener {
	private final FileManagerMenuAdapter adapter;
	final SettingActivity activity;
	
	MenuToggleClickListener(SettingActivity activity, FileManagerMenuAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		if(position == 0) {
			activity.settingManager.putBooleanKey(activity,136,false);
			adapter.setReverse(false);
			activity.viewMenuDialog.dismiss();
		}
		else {
			// Position 1 and any higher position land here.
			activity.settingManager.putBooleanKey(activity,136,true);
			adapter.setReverse(true);
			activity.viewMenuDialog.dismiss();
		}
	}
}
