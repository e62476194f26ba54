/*
 * Runnable that, when run, asks the editor activity to hide its progress display.
 */
package com.privenex.document.text.main;

final class ActivityRefreshRunnable
	implements Runnable
{
	final TextEditorActivity editor;

	ActivityRefreshRunnable(TextEditorActivity activity)
	{
		super();
		editor = activity;
	}

	@Override
	public final void run()
	{
		editor.hideProgress();
	}
}
