/*
 * Hides the panel when it receives a message whose what is 1; every other message is ignored.
 */
package com.privenex.document.extension.dictionary;

import android.os.Handler;
import android.os.Message;

final class DismissMessageHandler extends Handler
{
	final ExtraPanel panel;
	
	DismissMessageHandler(ExtraPanel extraPanel)
	{
		panel = extraPanel;
	}
	
	@Override
	public final void handleMessage(Message msg) 
	{
		switch(msg.what)
		{
		case 1:
			panel.hide();
			break;
		default:
			break;
		}
	}
}
