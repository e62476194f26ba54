/*
 * Dialog button handler that applies soft input mode 3 to the activity's window and then hides the
 * editor's text cursor, whichever button was pressed.
 */
package com.privenex.document.text.main;

import android.content.DialogInterface;

final class SoftInputClickListener
	implements android.content.DialogInterface.OnClickListener
{
	final TextEditorActivity editor;

	SoftInputClickListener(TextEditorActivity activity)
	{
		super();
		editor = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		editor.getWindow().setSoftInputMode(3);
		editor.editor.setCursorVisible(false);
	}
}
