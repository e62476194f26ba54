/*
 * Cancels the password prompt when Back is pressed inside the password field.
 */
package com.privenex.component;

import android.view.KeyEvent;
import android.view.View;

final class PasswordFragmentKeyListener implements View.OnKeyListener
{
	PasswordFragmentKeyListener(PasswordFragment pf)
	{
		this.fragment = pf;
	}

	final PasswordFragment fragment;

	
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event)
	{
		boolean result = false;
		// Only the down event cancels, so one press cancels once. Returning true consumes the
		// event; other keys pass on.
		if((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
			this.fragment.cancelPassword();
			result = true;
		}
		return result;
	}
}
