/*
 * Focus listener that moves the cursor to the end of the text when the view gains focus; the view
 * must be an EditText for the cast.
 */
package com.privenex.document.slide;

import android.view.View;
import android.widget.EditText;

final class EditTextFocusListener implements View.OnFocusChangeListener
{
	final InsertOnlineVideoFragment f;

	EditTextFocusListener( InsertOnlineVideoFragment frag )
	{
		this.f = frag;
	}

	@Override
	public final void onFocusChange( View v, boolean hasFocus )
	{
		if( hasFocus )
		{
			EditText editText = (EditText) v;
			editText.setSelection( editText.length() );
		}
	}
}
