/*
 * Rewrites the engine's shared effect set with fixed values, storing the GL surface width as
 * duration and 1024 as delay, with no speed, effect or repeat, starting at page 1 with auto
 * advance on.
 */
package com.privenex.document.slide;

import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.TransitionTiming;

final class RenderSizeTask implements Runnable
{
	final SlideTransitionActivity owner;

	RenderSizeTask(SlideTransitionActivity activity)
	{
		this.owner = activity;
	}
	
	@Override
	public final void run()
	{
		TransitionTiming timing = SlideApi.getInstance().getEffectSet();
		timing.duration = this.owner.glSurfaceView.getWidth();
		timing.delay = 1024;
		timing.speed = 0;
		timing.effectIndex = 0;
		timing.repeatCount = 0;
		timing.startPage = 1;
		timing.autoAdvance = true;
		SlideApi.getInstance().setEffectSet(timing);
	}
}
