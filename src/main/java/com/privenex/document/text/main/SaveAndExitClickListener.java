package com.privenex.document.text.main;

import android.content.DialogInterface;

final class SaveAndExitClickListener
	implements android.content.DialogInterface.OnClickListener
{
	final TextEditorActivity editor;

	SaveAndExitClickListener(TextEditorActivity texteditoractivity)
	{
		super();
		editor = texteditoractivity;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
        // Runs findText with the tag before finish, while the activity is still running.
        editor.editor.findText(editor.fileName, false, true, false);
		editor.finish();
	}
}
