package com.privenex.document.slide;

/**
 * Size of the slide image surface (the show without GL): shown in normal view mode once made,
 * and the engine follows its size.
 */
final class SlideGestureListener implements SlideSizeListener
{
	final SlideShowActivity activity;

	SlideGestureListener(SlideShowActivity slideshowactivity)
	{
		activity = slideshowactivity;
	}

	@Override
	public void onPageSizeChanged(int width, int height)
	{
		if (!activity.isFinishing())
			activity.uiHandler.sendEmptyMessage(3);
	}

	@Override
	public void onScreenChanged(int width, int height)
	{
		if (!activity.isFinishing())
			activity.changeScreen(1, width, height);
	}
}
