/*
 * Unchecks the auto color box whenever a message arrives, and returns false so the Handler still
 * runs its own handleMessage afterwards.
 */
package com.privenex.document.word.fragment;

import android.os.Handler;
import android.os.Message;

final class TextWatermarkCallback implements Handler.Callback
{
	final PageBackgroundTextWatermark owner;

	TextWatermarkCallback(PageBackgroundTextWatermark watermark)
	{
		owner = watermark;
	}


	@Override
	public final boolean handleMessage(final Message message)
	{
		if (owner.autoColorCheck.isChecked())
			owner.autoColorCheck.setChecked(false);

		return false;
	}
}
