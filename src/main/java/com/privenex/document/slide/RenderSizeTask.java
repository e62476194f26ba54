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
		timing.width = this.owner.glSurfaceView.getWidth();
		// Width follows the GL surface, but height is fixed at 1024 and page at 0 regardless of
		// the current page.
		timing.height = 1024;
		timing.page = 0;
		timing.offsetX = 0;
		timing.offsetY = 0;
		timing.scale = 1;
		timing.redraw = true;
		SlideApi.getInstance().setEffectSet(timing);
	}
}
