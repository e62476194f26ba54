/*
 * Keeps the password fragment's error text and confirm state in step with what has been typed.
 */
package com.privenex.component;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class PasswordTextWatcher implements TextWatcher
{
	PasswordTextWatcher(PasswordFragment pf)
	{
		this.fragment = pf;
	}
	
	final PasswordFragment fragment;

	
	@Override
	public final void afterTextChanged(Editable s)
	{
	}


	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{
		// Hides the error as soon as an edit begins, so a failed-attempt message clears on the
		// first keystroke.
		this.fragment.errorText.setVisibility(View.INVISIBLE);
	}


	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// Enables confirm, then disables it again if the field is empty. For example, deleting the
		// last character leaves length 0, so confirm ends up disabled.
		PasswordFragment.notifyConfirmEnabled(this.fragment, true);
		if(this.fragment.passwordEdit.length() <= 0 )
		{
			PasswordFragment.notifyConfirmEnabled(this.fragment, false);
		}
	}
}
