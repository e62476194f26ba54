package com.privenex.document.text.main;

import android.content.DialogInterface;

final class ConfirmClickListener
	implements android.content.DialogInterface.OnClickListener
{
	final TextEditorActivity editor;

	ConfirmClickListener(TextEditorActivity texteditoractivity)
	{
		super();
		editor = texteditoractivity;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		// Save mode 1 is set first because startSaveOrClose acts on the current mode.
		editor.setSaveMode(1);
		editor.startSaveOrClose();
	}
}
