/*
 * Text watcher that re-evaluates the owner's submit state on every edit. Only onTextChanged does
 * work; the before and after callbacks are empty.
 */
package com.privenex.user;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Updates the submit state whenever the input text changes.
 */
final class InputTextWatcher implements TextWatcher
{
	final UserRegister owner;
	
	InputTextWatcher(UserRegister owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void afterTextChanged(Editable editable) {
		
	}
	
	@Override
	public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
		
	}
	
	@Override
	public final void onTextChanged(CharSequence text, int start, int before, int count) {
		
		// This runs for every change, including deletions, so the submit state follows the current
		// text.
		owner.updateSubmitState();
	}

}
