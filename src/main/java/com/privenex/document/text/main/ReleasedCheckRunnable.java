/*
 * Runnable that hides the scroll thumb only if the user is no longer pressing it at the moment it
 * runs.
 */
package com.privenex.document.text.main;

final class ReleasedCheckRunnable
	implements Runnable
{
	final TextEditorActivity editor;

	ReleasedCheckRunnable(TextEditorActivity activity)
	{
		super();
		editor = activity;
	}

	@Override
	public final void run()
	{
		if(!editor.scrollThumbButton.isPressed())
			editor.hideScrollThumb();
	}
}
