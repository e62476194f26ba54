package com.privenex.filemanager.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.privenex.common.dialog.UserNameEditDialog;
import com.privenex.util.DisplayUtil;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class SettingItemClickListener implements AdapterView.OnItemClickListener {
	final SettingActivity activity;

	SettingItemClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		SettingItem item = (SettingItem)activity.items.get(position);
		if (item.enabled) {
			switch (item.type) {
			case 10:
				activity.showViewMenu();
				break;
			case 9:
				activity.showFileMenu();
				break;
			case 8:
				SettingActivity.toggleSetting16(activity);
				break;
			case 0:
				String[] options = { activity.getString(StringIds.choiceFirstOption), activity.getString(StringIds.choiceSecondOption) };

				// The dialog is kept in the activity's spareDialog field. Picks go to
				// ItemChoiceClickListener, which stores index 0 or 1.
				activity.spareDialog = new AlertDialog.Builder(activity, 4)
						.setTitle(StringIds.choiceDialogTitle)
						.setItems(options, new ItemChoiceClickListener(this))
						.create();
				activity.spareDialog.setCanceledOnTouchOutside(false);
				activity.spareDialog.show();
				break;
			case 2:
				SettingActivity.toggleSetting13(activity);
				break;
			case 11:
				// The version row checks for a new version now; its check box keeps the automatic
				// check on or off. When the check fails, only the toast is shown and no update
				// message is queued.
				if (DisplayUtil.isAvailable((Context)activity)) {
				    // Cleared here, whereas the close paths set it true, so this check runs with
				    // silent off.
				    activity.silent = false;
				    activity.showSettingDialog(400);
				    // After 100 ms, message 100 reaches SettingHandler, which starts the update
				    // service with currentVersion.
				    activity.handler.sendEmptyMessageDelayed(100, 100);
				} else {
				    activity.messageResId = StringIds.unavailableMessage;
				    Toast.makeText(activity.getApplicationContext(), activity.messageResId, Toast.LENGTH_LONG).show();
				}
				break;
			case 4:
				activity.showSettingDialog(700);
				break;
			case 1:
				SettingActivity.toggleSetting12(activity);
				break;
			case 3:
				SettingActivity.toggleSetting14(activity);
				break;
			case 5:
				SettingActivity.selectDownloadFolder(activity);
				break;
			case 20:
				SettingActivity.showEula(activity);
				break;
			case 21:
				SettingActivity.showProductInfo(activity);
				break;
			case 22:
				SettingActivity.showCopyright(activity);
				break;
			case 23:
				// Types 20 and 23 open the same EULA screen.
				SettingActivity.showEula(activity);
				break;
			case 24:
				new UserNameEditDialog().show(activity.getFragmentManager(), activity.getString(StringIds.userNameDialogTag));
				break;
			} // case
			activity.settingAdapter.notifyDataSetChanged();
		}
	}
}
