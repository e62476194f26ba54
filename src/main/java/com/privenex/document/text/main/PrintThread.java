/*
 * Worker thread that starts a print job: it reuses or creates the TextPaginator, clears the cancel
 * flag, starts the activity's countdown timer and then starts pagination.
 */
package com.privenex.document.text.main;

import com.privenex.document.text.editsupport.TextPaginator;

final class PrintThread extends Thread
{
	final TextEditorActivity editor;

	PrintThread(TextEditorActivity activity)
	{
		super();
		editor = activity;
	}

	@Override
	public final void run()
	{
		// A helper left from an earlier run is reused; the cancel listeners null it to force a new
		// one.
		if(editor.documentStateHelper == null)
			editor.documentStateHelper = new TextPaginator(editor.editor);
		editor.setCancelled(false);
		editor.countDownTimer.start();
		editor.documentStateHelper.start();
	}
}
