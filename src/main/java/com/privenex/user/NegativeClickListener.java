/*
 * Dialog button for manual registration: clears autoRegister, saves settings, cancels the dialog
 * and finishes the owner activity.
 */
package com.privenex.user;

import android.content.DialogInterface;

/**
 * Chooses manual registration.
 */
final class NegativeClickListener implements DialogInterface.OnClickListener {
	
	final UserRegister owner;
	
	NegativeClickListener(UserRegister owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// set flag manual
		owner.autoRegister = false;
		// Saved after the flag is cleared, so the settings record manual mode.
		owner.saveSettings(false);
		
		dialog.cancel();
		owner.finish();
	}
}
