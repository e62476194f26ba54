package com.privenex.document.slide;

import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.TransitionTiming;

/**
 * Runs on the GL thread when the show closes: the engine ends the GL show at the surface's size.
 */
final class GlSurfaceReleaseRunnable implements Runnable
{
	final SlideShowActivity activity;

	GlSurfaceReleaseRunnable(SlideShowActivity slideshowactivity)
	{
		activity = slideshowactivity;
	}

	@Override
	public void run()
	{
		TransitionTiming timing = SlideApi.getInstance().getEffectSet();
		timing.duration = activity.glSurface.getWidth();
		timing.delay = activity.glSurface.getHeight();
		timing.speed = 0;
		timing.effectIndex = 0;
		timing.repeatCount = 0;
		timing.startPage = 1;
		timing.autoAdvance = true;
		SlideApi.getInstance().setEffectSet(timing);
	}
}
