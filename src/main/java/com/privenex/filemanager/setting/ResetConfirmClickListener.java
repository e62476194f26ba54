/*
 * Dialog click listener that ignores which button was pressed and which dialog it came from. Every
 * click runs the two activity calls in sequence.
 */
package com.privenex.filemanager.setting;

import android.content.DialogInterface;

/**
 * enableAlternateUrl runs first. The update service then starts with currentVersion.
 */
final class ResetConfirmClickListener implements DialogInterface.OnClickListener
{
	final SettingActivity activity;

	ResetConfirmClickListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		SettingActivity.enableAlternateUrl(this.activity);
		// currentVersion is read when the click happens, not when the listener is built.
		this.activity.startUpdateService(this.activity.currentVersion);
	}
}
