package com.privenex.document.slide;

import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.TransitionTiming;

/**
 * The GL thread's side of the show: a sized surface starts the show at the start page, posted
 * moves (1 previous, 2 next, 5 a page) are played, and every other frame draws the next step.
 */
final class SlideGlEventListener implements SlideEventListener
{
	final SlideShowActivity activity;

	SlideGlEventListener(SlideShowActivity slideshowactivity)
	{
		activity = slideshowactivity;
	}

	@Override
	public void onReset()
	{
		activity.glSyncPending = true;
	}

	@Override
	public void onSizeChanged(int width, int height)
	{
		TransitionTiming timing = SlideApi.getInstance().getEffectSet();
		timing.duration = width;
		timing.delay = height;
		timing.speed = activity.startPage > 0 ? activity.startPage : 1;
		timing.effectIndex = 0;
		timing.repeatCount = 0;
		timing.startPage = 1;
		timing.autoAdvance = true;
		SlideApi.getInstance().applyEffectSet(timing);
	}

	@Override
	public void onEvent(int type, int value)
	{
		SlideApi.getInstance().setSlideRange(type, value, -1);
	}

	@Override
	public void onRefresh()
	{
		SlideApi.getInstance().refreshSlides();
	}
}
