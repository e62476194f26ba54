/*
 * Reports each stage of an edit to the owning EditTextControl's onCommand. When the control has a
 * positive maxLength, it swaps the field's background to an error drawable while the length is
 * outside minLength to maxLength, and back to backgroundResId once it is inside.
 */
package com.privenex.uxcontrol.uiunit;

import android.text.Editable;
import android.text.TextWatcher;


final class EditTextWatcher implements TextWatcher {

	final EditTextControl owner;
	
	EditTextWatcher( EditTextControl editTextControl )
	{
		owner = editTextControl;
	}
	
	@Override
	public final void afterTextChanged(Editable s) {
		if( owner.maxLength > 0 )
		{
			String text = owner.getEditText().getText().toString();
			
			if( text != null && text.length() >= 0 )
			{
				try {
					// Example with minLength 1 and maxLength 60: empty text and 61 characters get
					// the error background. A 30-character text restores backgroundResId if it is
					// nonzero; otherwise the error background stays.
					if( text.length() < owner.minLength || text.length() > owner.maxLength )
					{
						owner.getEditText().setBackgroundResource( com.privenex.polarisoffice.entbiz.drawable.DrawableIds.editTextError );
					}
					else if( owner.backgroundResId != 0 )
					{
						owner.getEditText().setBackgroundResource( owner.backgroundResId );
					}
				}
				catch( NumberFormatException nfe ) {}
			}
		}
		
		// The after-change command is sent whether or not length checking ran.
		owner.onCommand( owner, UiCommand.eUC_AfterTextChange, s );
	}
	

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		owner.onCommand( owner, UiCommand.eUC_BeforeTextChange, s, start, count, after );
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		owner.onCommand( owner, UiCommand.eUC_EditTextChange, s, start, before, count );
	}
	
	
	
}
