/*
 * Touch listener that passes every touch event to the activity's gesture detector.
 */
package com.privenex.document.text.main;

import android.view.MotionEvent;
import android.view.View;

final class ToolbarGestureTouchListener
	implements android.view.View.OnTouchListener
{
	final TextEditorActivity editor;

	ToolbarGestureTouchListener(TextEditorActivity activity)
	{
		super();
		editor = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		// The event is consumed for any view whose toString contains "textview"; any other view
		// has it consumed only if the detector handled it.
		if(view.toString().toLowerCase().contains("textview"))
			editor.gestureDetector.onTouchEvent(event);
		else
		if(!editor.gestureDetector.onTouchEvent(event))
			return false;
		return true;
	}
}
