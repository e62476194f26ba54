/*
 * When the watched view loses focus, saves the note text if the note view is visible, then hides
 * the soft keyboard using the input view's window token.
 */
package com.privenex.document.slide;

import android.view.View;

import com.privenex.util.KeyboardUtil;

final class FocusLossListener implements View.OnFocusChangeListener
{
	final PPTMainFragment f;

	FocusLossListener( PPTMainFragment frag )
	{
		this.f = frag;
	}

	@Override
	public final void onFocusChange( View v, boolean hasFocus )
	{
		if( hasFocus == false )
		{
			if( f.noteView.getVisibility() == View.VISIBLE )
			{
				f.saveNoteText();
			}
			
			KeyboardUtil.hide( f, f.getInputView().getWindowToken() );
		}
	}
}
