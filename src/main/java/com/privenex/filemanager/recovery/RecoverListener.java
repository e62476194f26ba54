/*
 * Handles the recover button of the single-file dialog: it copies the backup to the target chosen
 * in onCreate, clears all backup records, shows a done toast naming the target and closes the
 * activity with RESULT_CANCELED.
 */
package com.privenex.filemanager.recovery;

import android.content.DialogInterface;

import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.SecureFileTree;

final class RecoverListener implements DialogInterface.OnClickListener
{
    final OfficeRecoveryActivity activity;
    private final SecureFileTree source;
    private final SecureFileTree target;

    RecoverListener(OfficeRecoveryActivity activity, SecureFileTree source, SecureFileTree dstPath)
	{
		this.activity = activity;
		this.source = source;
		this.target = dstPath;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
        activity.recoverFile(source, target);
        activity.clearRecoveryFiles();
        activity.setResult(android.app.Activity.RESULT_CANCELED);
        // The target's string form is formatted into the done message, and the toast appears
        // whatever recoverFile returned.
        ToastHelper.instance.showShortText(activity, String.format(activity.getString(StringIds.recovery_done_message), target));
        activity.finish();
	}
}
