/*
 * UI-thread completion step for DocumentLoadThread: it moves the cursor to the offset the thread
 * read, redraws the view, closes the progress dialog and unlocks input.
 */
package com.privenex.document.text.main;

final class DocumentLoadCompleteRunnable implements Runnable
{
	final DocumentLoadThread loader;

	DocumentLoadCompleteRunnable(DocumentLoadThread loadThread)
	{
		super();
		loader = loadThread;
	}

	@Override
	public final void run()
	{
		// A result of -1 skips the cursor move, but the view is still refreshed and input is still
		// unlocked.
		if(loader.result != -1)
			loader.editor.editor.goToOffset(loader.result);
		loader.editor.refreshView();
		loader.progressDialog.dismiss();
		loader.editor.editor.setInputLocked(false);
	}
}
