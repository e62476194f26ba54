/*
 * Dialog click handler that takes no action for any button, so only the dialog's own default
 * behaviour happens.
 */
package com.privenex.document.text;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener
{
	final TextViewActivity activity;

	EmptyClickListener(TextViewActivity host)
	{
		this.activity = host;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		
	}
}
