/*
 * Close button: saves settings with true and only then finishes the registration activity, so the
 * settings are written first.
 */
package com.privenex.user;

import android.view.View;

/**
 * Closes the registration screen.
 */
final class CloseClickListener implements View.OnClickListener
{
	final UserRegister owner;
	
	CloseClickListener(UserRegister owner)
	{
		this.owner = owner;
	}
	

	@Override
	public final void onClick(View view) {
		owner.saveSettings(true);
		owner.finish();
	}

}
