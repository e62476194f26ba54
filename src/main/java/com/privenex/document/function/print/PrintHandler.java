/*
 * Handler that calls refreshPageView on its PrintController for code -1, the code
 * createResultMessage uses, and ignores all other codes.
 */
package com.privenex.document.function.print;

import android.os.Handler;
import android.os.Message;

final class PrintHandler extends Handler
{
	final PrintController owner;

	PrintHandler(PrintController owner)
	{
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what) {
        case -1:
        	owner.refreshPageView();
			break;
        default:
			break;
		}
	}
}
