package com.privenex.document.word.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 carries a list index in arg1, not a width. All other message codes are ignored.
 */
final class OutlineIndexHandler extends Handler
{
	final PageBackgroundOutline owner;

	OutlineIndexHandler(PageBackgroundOutline outline)
	{
		owner = outline;
	}


	@Override
	public final void handleMessage(final Message message)
	{
		switch (message.what)
		{
			case 1:
				// arg1 holds a display width that is mapped to an engine unit first
				owner.setOutlineWidth(PageBackgroundOutline.widthToEngineUnit(message.arg1));
				break;
		}
	}
}
