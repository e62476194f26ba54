/*
 * Dialog button handler that cancels its own dialog, so the cancel listener on that dialog runs,
 * if one is set, just as it would after a back press.
 */
package com.privenex.document.text.main;

import android.content.DialogInterface;

final class DialogCancelClickListener
	implements android.content.DialogInterface.OnClickListener
{
	final TextEditorActivity editor;

	DialogCancelClickListener(TextEditorActivity activity)
	{
		super();
		editor = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
