/*
 * Dialog click handler that sets the host activity's dialog field to null, whichever button was
 * pressed.
 */
package com.privenex.document.text;

import android.content.DialogInterface;

final class ClearDialogListener implements DialogInterface.OnClickListener
{
	final TextViewActivity activity;

	ClearDialogListener(TextViewActivity host)
	{
		this.activity = host;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		activity.dialog = null;
	}
}
