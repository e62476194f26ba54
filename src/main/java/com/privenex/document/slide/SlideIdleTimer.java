package com.privenex.document.slide;

import android.os.CountDownTimer;

/**
 * Hides the slide show menu when nothing was touched for three seconds: the menu mode (7) goes
 * back to the plain show (1). The timer is restarted by every touch on the toolbar.
 */
final class SlideIdleTimer extends CountDownTimer
{
	final SlideShowActivity activity;

	SlideIdleTimer(SlideShowActivity slideshowactivity)
	{
		super(3000L, 1000L);
		activity = slideshowactivity;
	}

	@Override
	public void onTick(long millisUntilFinished)
	{
	}

	@Override
	public void onFinish()
	{
		if (activity.pageMode == 7)
			activity.setPageMode(1, true);
	}
}
