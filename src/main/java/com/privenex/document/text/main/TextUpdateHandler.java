/*
 * Handler that, on message 0, copies pendingFindText into the find input and puts the caret at its
 * end; it ignores any other message code.
 */
package com.privenex.document.text.main;

import android.os.Handler;
import android.os.Message;

final class TextUpdateHandler extends Handler
{
	final TextEditorActivity editor;

	TextUpdateHandler(TextEditorActivity activity)
	{
		super();
		editor = activity;
	}

	@Override
	public final void handleMessage(Message message)
	{
		if(message.what == 0)
		{
			// Selecting at the length puts the caret after the last character, so "abc" gives 3.
			int i = editor.pendingFindText.length();
			editor.viewHolder.findInput.setText(editor.pendingFindText);
			editor.viewHolder.findInput.setSelection(i);
		}
	}
}
