/*
 * Runnable that tells the editor activity to finish editing when it runs.
 */
package com.privenex.document.text.main;

final class RefreshRunnable
	implements Runnable
{
	final TextEditorActivity editor;

	RefreshRunnable(TextEditorActivity activity)
	{
		super();
		editor = activity;
	}

	@Override
	public final void run()
	{
		editor.finishEditing();
	}
}
