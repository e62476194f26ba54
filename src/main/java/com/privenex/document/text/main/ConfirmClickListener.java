/*
 * Dialog button handler that sets save mode 1 and then starts the editor's save-or-close flow,
 * whatever button index it is given.
 */
package com.privenex.document.text.main;

import android.content.DialogInterface;

final class ConfirmClickListener
	implements android.content.DialogInterface.OnClickListener
{
	final TextEditorActivity editor;

	ConfirmClickListener(TextEditorActivity activity)
	{
		super();
		editor = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		editor.setSaveMode(1);
		editor.startSaveOrClose();
	}
}
