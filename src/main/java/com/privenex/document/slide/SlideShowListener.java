/*
 * Relays slide show engine callbacks for SlideTransitionActivity: event type 5 resets the page
 * range and sets a new slide range, refresh reloads the slides, and a size change stores the new
 * size and current page in the effect set and then notifies the activity's handler.
 */
package com.privenex.document.slide;

import android.graphics.Rect;

import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.TransitionTiming;

final class SlideShowListener implements SlideEventListener
{
	final SlideTransitionActivity owner;

	SlideShowListener(SlideTransitionActivity activity)
	{
		this.owner = activity;
	}
	
	@Override
	public final void onReset() {}

	@Override
	public final void onEvent(int type, int value)
	{
		// Skipped once finishStarted is true, so no new range is set after that point.
		if ((type == 5) && (!this.owner.finishStarted))
		{
			this.owner.resetPageRange();
			SlideApi.getInstance().setSlideRange(5, value, -1);
		}
	}

	@Override
	public final void onRefresh()
	{
		SlideApi.getInstance().refreshSlides();
	}

	@Override
	public final void onSizeChanged(int width, int height)
	{
		this.owner.applyCurrentPage();

		TransitionTiming effectParams = SlideApi.getInstance().getEffectSet();
		// Width and height travel in the duration and delay fields, and the current page in speed.
		effectParams.duration = width;
		effectParams.delay = height;
		effectParams.speed = this.owner.currentPage;
		effectParams.effectIndex = 0;
		effectParams.repeatCount = 0;
		effectParams.startPage = 1;
		effectParams.autoAdvance = true;
		SlideApi.getInstance().applyEffectSet(effectParams);

		// The first size change fetches the slide area and sends message 6; later ones, with the
		// area already set, send 7.
		if (this.owner.slideArea == null)
		{
			this.owner.slideArea = new Rect();
			this.owner.evInterface.IGetSlideAreaForSlideShow(this.owner.slideArea);
			this.owner.handler.sendEmptyMessage(6);
		}
		else
		{
			this.owner.handler.sendEmptyMessage(7);
		}
	}
}
