/*
 * Gesture listener that changes the editor mode on a horizontal fling when the page count reads
 * -99 and nothing is selected.
 */
package com.privenex.document.text.main;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final TextEditorActivity editor;

	FlingGestureListener(TextEditorActivity activity)
	{
		super();
		editor = activity;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		// Both the x velocity and the x travel must exceed 50, so a 40 px drag is ignored however
		// fast it is.
		if(editor.getPageCount() == -99 && !editor.editor.hasSelection() && Math.abs(velocityX) > 50F && Math.abs(e2.getX() - e1.getX()) > 50F)
		{
			if(editor.getPageCount() == 1 || editor.getPageCount() == 2)
			{
				editor.setEditorMode(0);
				e1.getX();
				e2.getX();
			} else
			{
				editor.setEditorMode(1);
				e1.getX();
				e2.getX();
			}
		}
		// Returning false leaves the fling unconsumed for the detector's caller.
		return false;
	}
}
