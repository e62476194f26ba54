/*
 * Sets the outline width from arg1 of messages whose what is 1, passing the value on unchanged.
 * Every other message is ignored.
 */
package com.privenex.document.word.fragment;

import android.os.Handler;
import android.os.Message;

final class OutlineValueHandler extends Handler
{
	final PageBackgroundOutline owner;

	OutlineValueHandler(PageBackgroundOutline outline)
	{
		owner = outline;
	}


	@Override
	public final void handleMessage(final Message message)
	{
		switch (message.what)
		{
			case 1:
				owner.setOutlineWidth(message.arg1);
				break;
		}
	}
}
