/*
 * Disables the dialog's confirm button as soon as the dialog is shown, so it starts off until
 * something re-enables it through the same listener.
 */
package com.privenex.component;

import android.content.DialogInterface;

final class PasswordDialogShowListener implements DialogInterface.OnShowListener
{
	final PasswordDialog dialog;

	PasswordDialogShowListener(PasswordDialog pd)
	{
		this.dialog = pd;
	}


	@Override
	public final void onShow(DialogInterface dialog)
	{
		this.dialog.passwordListener.setConfirmEnabled(false);
	}
}
