/*
 * On any message, copies the owner's color panel color into the outline through setColor, then
 * returns true so the message counts as handled.
 */
package com.privenex.document.word.fragment;

import android.os.Handler;
import android.os.Message;

final class OutlineCallback implements Handler.Callback
{
	final PageBackgroundOutline owner;

	OutlineCallback(PageBackgroundOutline outline)
	{
		owner = outline;
	}


	@Override
	public final boolean handleMessage(final Message message)
	{
		owner.setColor(owner.colorPanel.getColor());
		return true;
	}
}
