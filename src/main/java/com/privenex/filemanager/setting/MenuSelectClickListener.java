/*
 * Handles a pick in the sort menu. The zero-based list position is stored one-based as int key 17,
 * the adapter's page number is set to the same value, and the sort dialog is closed.
 */
package com.privenex.filemanager.setting;

import android.view.View;
import android.widget.AdapterView;

import com.privenex.filemanager.dialog.FileManagerMenuAdapter;

final class MenuSelectClickListener implements AdapterView.OnItemClickListener {
	private final FileManagerMenuAdapter adapter;
	final SettingActivity activity;
	
	MenuSelectClickListener(SettingActivity activity, FileManagerMenuAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// For example, position 0 is saved as 1 and position 2 as 3.
		activity.settingManager.putIntKey(activity, 17, position+1);
		adapter.setPageNumber(position+1);
		activity.sortMenuDialog.dismiss();
	}
}
