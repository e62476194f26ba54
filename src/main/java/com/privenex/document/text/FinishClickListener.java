/*
 * Dialog click handler that finishes the host activity whichever button is pressed, so the choice
 * ends the screen.
 */
package com.privenex.document.text;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener
{
	FinishClickListener(TextViewActivity host)
	{
		activity = host;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}

	final TextViewActivity activity;
}
