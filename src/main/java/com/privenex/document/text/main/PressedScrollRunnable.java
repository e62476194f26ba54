/*
 * Runnable that, while the scroll thumb is still pressed, scrolls the editor to the thumb's y
 * position within its range of travel, thumbMaxY minus thumbHeight.
 */
package com.privenex.document.text.main;

final class PressedScrollRunnable
	implements Runnable
{
	final TextEditorActivity editor;

	PressedScrollRunnable(TextEditorActivity activity)
	{
		super();
		editor = activity;
	}

	@Override
	public final void run()
	{
		if(editor.scrollThumbButton.isPressed())
			editor.editor.scrollToFraction(editor.thumbY, editor.thumbMaxY - editor.thumbHeight);
	}
}
