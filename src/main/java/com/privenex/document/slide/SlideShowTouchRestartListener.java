/*
 * Restarts the idle timer when a finger lifts, undoing the cancel done by the other slide show
 * listeners, and never consumes the touch.
 */
package com.privenex.document.slide;

import android.view.MotionEvent;
import android.view.View;

final class SlideShowTouchRestartListener
	implements View.OnTouchListener
{
	final SlideShowActivity activity;
	
	SlideShowTouchRestartListener(SlideShowActivity slideshowactivity)
	{
		activity = slideshowactivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent e)
	{
		boolean result = false;
		if(e.getAction() == MotionEvent.ACTION_UP)
			activity.idleTimer.start();
		return result;
	}
}
