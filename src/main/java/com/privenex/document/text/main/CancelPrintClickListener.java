package com.privenex.document.text.main;

import android.content.DialogInterface;

final class CancelPrintClickListener
	implements android.content.DialogInterface.OnClickListener
{
	final TextEditorActivity editor;

	CancelPrintClickListener(TextEditorActivity texteditoractivity)
	{
		super();
		editor = texteditoractivity;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		// The flag stops onPaginated from launching printing. Clearing the helper forces a new
		// paginator.
		editor.setCancelled(true);
		editor.documentStateHelper = null;
	}
}
