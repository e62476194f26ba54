/*
 * When the watched view loses focus, hides the soft keyboard using the window token of the owner's
 * text input. Gaining focus does nothing. The owner must still be attached to an activity, since
 * getActivity() supplies the service.
 */
package com.privenex.document.word.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class TextWatermarkFocusListener implements View.OnFocusChangeListener
{
	final PageBackgroundTextWatermark owner;

	TextWatermarkFocusListener(PageBackgroundTextWatermark watermark)
	{
		owner = watermark;
	}


	@Override
	public final void onFocusChange(final View v, final boolean hasFocus)
	{
		if (!hasFocus)
		{
			final InputMethodManager imm = (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(owner.textInput.getWindowToken(), 0);
		}
	}
}
