/*
 * Dialog button handler that passes the current file name to the editor's findText with fixed flag
 * values, then finishes the activity.
 */
package com.privenex.document.text.main;

import android.content.DialogInterface;

final class SaveAndExitClickListener
	implements android.content.DialogInterface.OnClickListener
{
	final TextEditorActivity editor;

	SaveAndExitClickListener(TextEditorActivity activity)
	{
		super();
		editor = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
        editor.editor.findText(editor.fileName, false, true, false);
		editor.finish();
	}
}
