/*
 * Handles the password dialog's buttons. The positive button submits the typed password. Any other
 * button submits using the saved password when the dialog is writing an encrypted document, and
 * otherwise cancels.
 */
package com.privenex.component;

import android.content.DialogInterface;

final class PasswordDialogOkListener implements DialogInterface.OnClickListener
{
	PasswordDialogOkListener(PasswordDialog pd)
	{
		this.dialog = pd;
	}

	final PasswordDialog dialog;

	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		if (which == DialogInterface.BUTTON_POSITIVE)
		{
			// The flag is static on PasswordFragment and submitPassword reads it, so it must be
			// set before that call.
			PasswordFragment.useSavedPassword = false;
			
			this.dialog.passwordFragment.submitPassword();
		}
		else
		{
			if (this.dialog.writeEncrypted)
			{
				PasswordFragment.useSavedPassword = true;
				this.dialog.passwordFragment.submitPassword();
			}
			else
			{
				this.dialog.passwordFragment.cancelPassword();
			}
		}
	}
}
