/*
 * Dialog button handler that does nothing, so pressing the button changes no setting and only the
 * dialog's own behaviour applies.
 */
package com.privenex.filemanager.setting;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

	final SettingActivity activity;

	CancelDialogListener(SettingActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // no operation
    }
}
