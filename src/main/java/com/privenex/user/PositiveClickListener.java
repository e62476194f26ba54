/*
 * Dialog button for automatic registration: sets autoRegister, saves settings and finishes the
 * owner activity without cancelling the dialog itself.
 */
package com.privenex.user;

import android.content.DialogInterface;

/**
 * Chooses automatic registration.
 */
final class PositiveClickListener implements DialogInterface.OnClickListener
{
	final UserRegister owner;
	
	PositiveClickListener(UserRegister owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// set flag automatic
		owner.autoRegister = true;
		owner.saveSettings(false);
		
		owner.finish();
	}

}
