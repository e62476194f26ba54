/*
 * Handles keys on the password dialog: Back dismisses the dialog and tells the owning
 * PasswordFragment to cancel.
 */
package com.privenex.component;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class PasswordDialogKeyListener implements DialogInterface.OnKeyListener
{
	PasswordDialogKeyListener(PasswordDialog pd)
	{
		this.dialog = pd;
	}
	
	final PasswordDialog dialog;

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
  
		boolean result = false;

		// Returning true consumes Back, so the dialog's own default handling does not also run.
		// Every other key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			dialog.dismiss();
			this.dialog.passwordFragment.cancelPassword();
			result = true;
		}
		
		return result;
	}
}
