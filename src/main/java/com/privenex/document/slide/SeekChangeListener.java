package com.privenex.document.slide;

import android.widget.SeekBar;

/**
 * The page seek bar keeps the menu up while it is dragged; the page itself is chosen by
 * SlideShowTouchListener when the finger lifts.
 */
final class SeekChangeListener implements SeekBar.OnSeekBarChangeListener
{
	final SlideShowActivity activity;

	SeekChangeListener(SlideShowActivity slideshowactivity)
	{
		activity = slideshowactivity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
		activity.idleTimer.cancel();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		if (activity.pageMode == 7)
			activity.idleTimer.start();
	}
}
