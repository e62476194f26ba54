/*
 * Slide show event listener for the animation-add screen: it passes refreshes to the slide API,
 * writes a new timing set when a size is reported, and relays event 5 to the activity's handler.
 */
package com.privenex.document.slide;

import android.graphics.Rect;

import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.TransitionTiming;

final class SlideShowEventListener implements SlideEventListener {
	final SlideAnimationAddActivity activity;
	
	SlideShowEventListener(SlideAnimationAddActivity addActivity) {
		this.activity = addActivity;
	}
	
	@Override
   public final void onRefresh() {
		SlideApi.getInstance().refreshSlides();
	}
	
	@Override
   public final void onSizeChanged(final int slideDuration, final int duration) {
		// The two arguments go into duration and delay and the activity's start page into speed;
		// the remaining fields get fixed values.
		this.activity.mbSlideShow = true;
		final TransitionTiming effectSet = SlideApi.getInstance().getEffectSet();
		effectSet.duration = slideDuration;
		effectSet.delay = duration;
		effectSet.speed = this.activity.mSlideShowStartPage;
		effectSet.effectIndex = 0;
		effectSet.repeatCount = 0;
		effectSet.startPage = 2;
		effectSet.autoAdvance = true;
		SlideApi.getInstance().setEffectSet(effectSet);
		// The slide area is fetched from the engine only while a_info is null; later calls keep
		// the first rectangle.
		if (this.activity.a_info == null) {
			this.activity.a_info = new Rect();
			this.activity.mEvInterface.IGetSlideAreaForSlideShow(this.activity.a_info);
		}
	}
	
	@Override
   public final void onReset() {
	}
	
	@Override
   public final void onEvent(final int b, final int n) {
		// Only event 5, and only while mbFinish is false, sets the slide range starting from n and
		// posts message 5.
		if (b == 5 && !this.activity.mbFinish) {
			SlideApi.getInstance().setSlideRange(5, n, -1);
			this.activity.mHandler.sendEmptyMessage(5);
		}
	}
}
