/*
 * Implements ConfirmEnabledListener by switching the positive button of the alert dialog held by
 * the given PasswordDialog on or off.
 */
package com.privenex.component;

import android.content.DialogInterface;
import android.widget.Button;

final class ConfirmButtonEnabler implements ConfirmEnabledListener
{
	ConfirmButtonEnabler (PasswordDialog pd)
	{
		this.dialog = pd;
	}
	
	final PasswordDialog dialog;

	
	@Override
	public final void setConfirmEnabled(boolean enabled)
	{
		// The button is looked up on every call rather than cached. AlertDialog creates its
		// buttons only when the dialog is created, so this must run after that.
		Button positiveButton = this.dialog.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		positiveButton.setEnabled(enabled);

	}
}
