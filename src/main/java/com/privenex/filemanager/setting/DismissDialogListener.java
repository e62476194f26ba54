/*
 * Dialog button handler with an empty body; the click changes no state in the activity.
 */
package com.privenex.filemanager.setting;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

	final SettingActivity activity;

	DismissDialogListener(SettingActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
