/*
 * Forwards preview slide events to the SlideApi singleton for SlidePreviewActivity: a size change
 * resets the preview and rewrites the engine's timing set, a refresh reloads the slides, and
 * onEvent acts only when from is 2.
 */
package com.privenex.document.slide;

import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.TransitionTiming;

final class SlidePreviewEventListener
	implements SlideEventListener
{
	final SlidePreviewActivity activity;
	
	SlidePreviewEventListener(SlidePreviewActivity slidepreviewactivity)
	{
		activity = slidepreviewactivity;
	}

	@Override
	public final void onSizeChanged(int width, int height)
	{
		activity.resetPreview();
        // The current set is fetched, changed and applied back, so fields not assigned here keep
        // the values the engine returned.
        TransitionTiming effect = SlideApi.getInstance().getEffectSet();
        effect.duration = width;
        effect.delay = height;
        effect.speed = activity.startPage;
        effect.effectIndex = 0;
        effect.repeatCount = 0;
        effect.startPage = 2;
        effect.autoAdvance = true;
        SlideApi.getInstance().applyEffectSet(effect);
	}

	@Override
	public final void onRefresh()
	{
        SlideApi.getInstance().refreshSlides();
	}

	@Override
	public final void onEvent(int from, int present)
	{
		// present is ignored, and any other value of from does nothing.
		if (from ==2)
            SlideApi.getInstance().setSlideRange(2, 1, -1);
	}

	@Override
	public final void onReset()
	{
	}
}
