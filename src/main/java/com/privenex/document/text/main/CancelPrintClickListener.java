/*
 * Dialog button handler with the same effect as CancelPrintCancelListener: it flags the print as
 * cancelled and nulls the helper, so PrintThread creates a new TextPaginator next time.
 */
package com.privenex.document.text.main;

import android.content.DialogInterface;

final class CancelPrintClickListener
	implements android.content.DialogInterface.OnClickListener
{
	final TextEditorActivity editor;

	CancelPrintClickListener(TextEditorActivity activity)
	{
		super();
		editor = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		editor.setCancelled(true);
		editor.documentStateHelper = null;
	}
}
