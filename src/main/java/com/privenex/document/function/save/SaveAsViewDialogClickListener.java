/*
 * Handles the save-as view dialog's buttons: the positive button sends action-bar event 0 to the
 * dialog's fragment, and every button then dismisses the dialog.
 */
package com.privenex.document.function.save;

import android.content.DialogInterface;

final class SaveAsViewDialogClickListener implements DialogInterface.OnClickListener
{
	final SaveAsViewDialog dialog;

	SaveAsViewDialogClickListener(SaveAsViewDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which)
	{
		if (which == DialogInterface.BUTTON_POSITIVE)
		{
			dialog.viewFragment.onActionBarEvent(0);
		}

		dialog.dismiss();
	}
}
