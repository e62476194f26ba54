/*
 * Submit handler: trims the entered e-mail, stores it in savedEmail and, only when it is
 * non-empty, shows dialog 2000 and sends message 900.
 */
package com.privenex.user;

import android.view.View;

/**
 * Starts registration with the entered e-mail address.
 */
final class NameInputClickListener implements View.OnClickListener
{
	final UserRegister owner;
	
	NameInputClickListener(UserRegister owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view) {
		String os_data = owner.emailInput.getText().toString();
		owner.savedEmail = os_data.trim();
		
		// Input of only spaces trims to length 0 and does nothing, though savedEmail is still
		// overwritten.
		if( owner.savedEmail.length() > 0 )
		{
			owner.showRegisterDialog(2000);
			owner.handler.sendEmptyMessage(900);
		}
	}

}
