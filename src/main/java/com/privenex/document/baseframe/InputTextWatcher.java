/*
 * Keeps a move dialog's confirm button in step with its input field. On every text change it first
 * re-checks whether the field is empty, then calls the dialog's onTextEdited hook. The before and
 * after callbacks do nothing.
 */
package com.privenex.document.baseframe;

import android.text.Editable;
import android.text.TextWatcher;

final class InputTextWatcher implements TextWatcher {
	final BaseMoveActionBar owner;

	InputTextWatcher(BaseMoveActionBar fragment) {
		owner = fragment;
	}
	
	@Override
	public final void afterTextChanged(Editable s) {		
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		owner.updateConfirmState();
		owner.onTextEdited();
	}
}
