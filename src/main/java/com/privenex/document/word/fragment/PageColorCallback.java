/*
 * On any message, sets the page color source type to 1 when the color panel reports a color other
 * than -1, otherwise 0, then refreshes the color preview.
 */
package com.privenex.document.word.fragment;

import android.os.Handler;
import android.os.Message;

final class PageColorCallback implements Handler.Callback
{
	final PageBackgroundPageColor owner;

	PageColorCallback(PageBackgroundPageColor color)
	{
		owner = color;
	}


	@Override
	public final boolean handleMessage(final Message message)
	{
		if (owner.colorPanel.getColor() != -1)
			((PageBackgroundPageColor)owner).sourceType = 1;
		else
			((PageBackgroundPageColor)owner).sourceType = 0;

		owner.updateColorPreview();
		return true;
	}
}
