/*
 * The positive button stores the edit text through AppSettings.setSetting. Other buttons fall
 * through the switch with no action here.
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.privenex.common.AppSettings;

final class UserNameEditClickListener implements DialogInterface.OnClickListener {

	final UserNameEditDialog dialog;

	UserNameEditClickListener(UserNameEditDialog dlg) {
		dialog = dlg;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		switch (arg1) {
		case DialogInterface.BUTTON_POSITIVE:
			// No edit text view means nothing is saved.
			if (this.dialog.editText != null) {
				String strUserName = this.dialog.editText.getText().toString();
				// Empty text leaves the stored setting unchanged.
				if (TextUtils.isEmpty(strUserName) == false)
				AppSettings.setSetting(this.dialog.getActivity(), strUserName);
			}
			break;
		}
	}

}
