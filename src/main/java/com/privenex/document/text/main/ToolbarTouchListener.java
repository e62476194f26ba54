/*
 * Touch listener for the page mode button: it shows a pressed background when touched, restores
 * the normal color when lifted, and toggles progress mode on lift.
 */
package com.privenex.document.text.main;

import android.view.MotionEvent;
import android.view.View;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

final class ToolbarTouchListener
	implements android.view.View.OnTouchListener
{
	final TextEditorActivity editor;

	ToolbarTouchListener(TextEditorActivity activity)
	{
		super();
		editor = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		switch(event.getAction())
		{
		case 0:
			editor.viewHolder.pageModeButton.setBackgroundResource(DrawableIds.pressedBackground);
			break;

		case 1:
			editor.viewHolder.pageModeButton.setBackgroundColor(editor.getResources().getColor(ColorIds.normalBackground));
			// The toggle runs only on action 1, so it fires once per lift and never on touch down.
			TextEditorActivity.toggleProgressMode(editor);
			break;

		default:
			break;
		}
		// Returning true consumes every event, moves included, so the view's own touch handling
		// does not get them.
		return true;
	}
}
