package com.privenex.document.text.main;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final TextEditorActivity editor;

	FlingGestureListener(TextEditorActivity texteditoractivity)
	{
		super();
		editor = texteditoractivity;
	}

	@Override
	public final boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
	{
		// A fling must exceed 50 in horizontal velocity and 50 pixels of horizontal travel.
		if(editor.getPageCount() == -99 && !editor.editor.hasSelection() && Math.abs(f) > 50F && Math.abs(motionevent1.getX() - motionevent.getX()) > 50F)
		{
			if(editor.getPageCount() == 1 || editor.getPageCount() == 2)
			{
				editor.setEditorMode(0);
				motionevent.getX();
				motionevent1.getX();
			} else
			{
				editor.setEditorMode(1);
				motionevent.getX();
				motionevent1.getX();
			}
		}
		// Always returns false, so the fling is never reported as consumed.
		return false;
	}
}
