/*
 * Dialog click listener that keeps the settings activity but takes no action of its own when
 * clicked.
 */
package com.privenex.filemanager.setting;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener
{
	final SettingActivity activity;

	CancelDialogClickListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}

}
