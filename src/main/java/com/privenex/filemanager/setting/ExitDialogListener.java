/*
 * On click, passes result 31 to the activity and clears hasPendingUpdate, which ends the
 * ProgressUpdateTask polling loop. It then shows dialog 600 with the update message.
 */
package com.privenex.filemanager.setting;

import android.content.DialogInterface;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ExitDialogListener implements DialogInterface.OnClickListener {

	final SettingActivity activity;

	ExitDialogListener(SettingActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.handleResult(31);
        activity.hasPendingUpdate = false;
        activity.secondaryMessageResId = StringIds.updateDialogMessage;
        activity.showSettingDialog(600);
    }
}
