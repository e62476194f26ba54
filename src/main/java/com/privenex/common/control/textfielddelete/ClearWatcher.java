/*
 * A TextWatcher that passes the field's complete current text to a SearchTextListener on every
 * change and ignores the before and after callbacks.
 */
package com.privenex.common.control.textfielddelete;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class ClearWatcher implements TextWatcher 
{
	private final EditText editText;
	private final SearchTextListener listener;

	public ClearWatcher(EditText editText, SearchTextListener listener) 
	{
		this.editText = editText;
		this.listener = listener;
	}

	@Override
	public final void afterTextChanged(Editable arg0) {}

	@Override
	public final void beforeTextChanged(CharSequence s,int start, int count, int after) {}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) 
	{
		// Runs for every edit, including a programmatic setText, so clearing the field also
		// notifies the listener.
		listener.onTextChanged(s.toString());
	}

}
