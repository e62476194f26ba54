package com.privenex.document.text.main;

import android.content.DialogInterface;

final class SoftInputClickListener
	implements android.content.DialogInterface.OnClickListener
{
	final TextEditorActivity editor;

	SoftInputClickListener(TextEditorActivity texteditoractivity)
	{
		super();
		editor = texteditoractivity;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		// Changes the window's soft input mode and hides the cursor. The button index is ignored.
		editor.getWindow().setSoftInputMode(3);
		editor.editor.setCursorVisible(false);
	}
}
