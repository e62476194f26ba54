package com.privenex.document.text.main;

import android.content.DialogInterface;

final class DialogCancelClickListener
	implements android.content.DialogInterface.OnClickListener
{
	final TextEditorActivity editor;

	DialogCancelClickListener(TextEditorActivity texteditoractivity)
	{
		super();
		editor = texteditoractivity;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		// Uses cancel rather than dismiss, so the dialog's cancel listener also fires.
		dialoginterface.cancel();
	}
}
