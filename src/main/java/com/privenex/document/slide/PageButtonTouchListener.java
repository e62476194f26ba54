package com.privenex.document.slide;

import android.view.MotionEvent;
import android.view.View;

/**
 * The previous and next buttons keep the menu up while pressed; onClickPage restarts the timer.
 */
final class PageButtonTouchListener implements View.OnTouchListener
{
	final SlideShowActivity activity;

	PageButtonTouchListener(SlideShowActivity slideshowactivity)
	{
		activity = slideshowactivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent e)
	{
		if (e.getAction() == MotionEvent.ACTION_DOWN)
			activity.idleTimer.cancel();
		// The click itself is left to the button.
		return false;
	}
}
