/*
 * Handles the cancel-all button of the multi-file recovery dialog by dropping every backup record,
 * returning RESULT_CANCELED and closing the recovery activity.
 */
package com.privenex.filemanager.recovery;

import android.content.DialogInterface;

final class CancelAllListener implements DialogInterface.OnClickListener
{
    final OfficeRecoveryActivity activity;

    CancelAllListener(OfficeRecoveryActivity activity)
	{
		this.activity = activity;
	}

	@Override	
	public final void onClick(DialogInterface dialog, int which) 
	{
        activity.clearRecoveryFiles();
        activity.setResult(android.app.Activity.RESULT_CANCELED);
        activity.finish();
	}
}
