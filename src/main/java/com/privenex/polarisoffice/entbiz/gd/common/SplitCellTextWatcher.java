/*
 * Keeps the split cell column and row counts within 1 to 7 as they are typed. It enables the
 * fragment's OK button only when both fields hold text.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.text.Editable;
import android.text.TextWatcher;

final class SplitCellTextWatcher implements TextWatcher {	
	final SplitCellFragment fragment;
	
	SplitCellTextWatcher(SplitCellFragment splitCellFragment)
	{
		fragment = splitCellFragment;
	}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (s.length() != 0)
		{
			boolean updated;
			
			// Only the field that the keyboard is typing into is checked. Parsing assumes the text
			// is a decimal integer; anything else, or a value beyond int range, makes parseInt
			// throw. Example: typing 9 is rewritten to 7, and 0 to 1.
			if (fragment.colEdit.isInputMethodTarget())
			{
				int value = Integer.parseInt(s.toString());
				
				updated = (value > 0) && (value <= 7);
				if (!updated)
				{
					value = Math.min(Math.max(value, 1), 7);
					
					// setText fires this watcher again, but with an in-range value, so the second
					// pass changes nothing. Moving the selection keeps the cursor at the end.
					fragment.colEdit.setText(String.format("%d", value));
					fragment.colEdit.setSelection(fragment.colEdit.length());
				}
			}
			
			if (fragment.rowEdit.isInputMethodTarget())
			{
				int value = Integer.parseInt(s.toString());
				
				updated = (value > 0) && (value <= 7);
				if (!updated)
				{
					value = Math.min(Math.max(value, 1), 7);
					
					fragment.rowEdit.setText(String.format("%d", value));
					fragment.rowEdit.setSelection(fragment.rowEdit.length());
				}
			}
		}
		
		// Runs on every change, including one that empties a field, which disables OK.
		if ((fragment.colEdit.getText().toString().length() != 0) &&
			(fragment.rowEdit.getText().toString().length() != 0))
			SplitCellFragment.setOkButtonEnabled(fragment, true);
		else
			SplitCellFragment.setOkButtonEnabled(fragment, false);
	}

}
