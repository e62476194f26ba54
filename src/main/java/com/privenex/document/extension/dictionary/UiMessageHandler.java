/*
 * Routes manager messages: a what of -1 is ignored, 0 shows the result list, and any other value
 * shows the WebView.
 */
package com.privenex.document.extension.dictionary;

import android.os.Handler;
import android.os.Message;

final class UiMessageHandler extends Handler
{
	final ExtraPanel panel;
	
	UiMessageHandler(ExtraPanel extraPanel)
	{
		panel = extraPanel;
	}
	
	@Override
	public final void handleMessage(Message msg) 
	{
		switch (msg.what) 
		{
		case -1:
			break;
		case 0:
			panel.showList();
			break;
		default:
			panel.showWebView();
			break;
		}
	}
}
