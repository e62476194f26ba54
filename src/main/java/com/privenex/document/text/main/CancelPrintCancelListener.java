/*
 * Dialog cancel listener that marks the editor's print job as cancelled and drops its pagination
 * helper, so the next print builds a new one.
 */
package com.privenex.document.text.main;

import android.content.DialogInterface;

final class CancelPrintCancelListener
	implements android.content.DialogInterface.OnCancelListener
{
	final TextEditorActivity editor;

	CancelPrintCancelListener(TextEditorActivity activity)
	{
		super();
		editor = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		editor.setCancelled(true);
		editor.documentStateHelper = null;
	}
}
