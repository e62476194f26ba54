package com.privenex.document.text.main;

import android.content.DialogInterface;

final class CancelPrintCancelListener
	implements android.content.DialogInterface.OnCancelListener
{
	final TextEditorActivity editor;

	CancelPrintCancelListener(TextEditorActivity texteditoractivity)
	{
		super();
		editor = texteditoractivity;
	}

	@Override
	public final void onCancel(DialogInterface dialoginterface)
	{
		// Same effect as CancelPrintClickListener, for cancels made with back.
		editor.setCancelled(true);
		editor.documentStateHelper = null;
	}
}
