/*
 * Dialog button listener that runs the same close sequence as the Back key in BackKeyListener:
 * silent mode, handleResult(31), the closing message, then dialog 600.
 */
package com.privenex.filemanager.setting;

import android.content.DialogInterface;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ExitConfirmClickListener implements DialogInterface.OnClickListener
{
	final SettingActivity activity;

	ExitConfirmClickListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		this.activity.silent = true;
		this.activity.handleResult(31);
		this.activity.secondaryMessageResId = StringIds.closingMessage;
		this.activity.showSettingDialog(600);
	}
}
