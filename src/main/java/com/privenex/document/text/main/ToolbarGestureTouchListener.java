package com.privenex.document.text.main;

import android.view.MotionEvent;
import android.view.View;

final class ToolbarGestureTouchListener
	implements android.view.View.OnTouchListener
{
	final TextEditorActivity editor;

	ToolbarGestureTouchListener(TextEditorActivity texteditoractivity)
	{
		super();
		editor = texteditoractivity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent)
	{
		// For views whose toString contains "textview", the event is always consumed, whatever the
		// detector returns.
		if(view.toString().toLowerCase().contains("textview"))
			editor.gestureDetector.onTouchEvent(motionevent);
		else
		if(!editor.gestureDetector.onTouchEvent(motionevent))
			return false;
		return true;
	}
}
