/*
 * Finishes the host activity when a dialog receives the key code checked below, for any key
 * action, and reports the event as consumed; any other key returns false and passes through.
 */
package com.privenex.document.text;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener
{
	BackKeyListener(TextViewActivity host)
	{
		activity = host;
	}

	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		// back key
		if( keyCode == 0x00000004 )
		{
			activity.finish();
			return true;
		}
		else
		{
			return false;
		}
	}

	final TextViewActivity activity;
}
