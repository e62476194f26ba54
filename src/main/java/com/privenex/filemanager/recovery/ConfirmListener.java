/*
 * Handles the neutral button of the single-file dialog by reporting RESULT_OK and closing the
 * activity, leaving the backup files and their records in place.
 */
package com.privenex.filemanager.recovery;

import android.content.DialogInterface;

final class ConfirmListener implements DialogInterface.OnClickListener
{
    final OfficeRecoveryActivity activity;

    ConfirmListener(OfficeRecoveryActivity activity)
	{
		this.activity = activity;
	}

	@Override	
	public final void onClick(DialogInterface dialog, int which) 
	{	
        activity.setResult(android.app.Activity.RESULT_OK);
        activity.finish();
	}
}
