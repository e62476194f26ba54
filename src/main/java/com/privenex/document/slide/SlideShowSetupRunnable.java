/*
 * Runnable that writes the GL slide view's current width and height into the slide API's timing
 * set, sets the other fields to fixed values and applies the set.
 */
package com.privenex.document.slide;

import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.TransitionTiming;

final class SlideShowSetupRunnable implements Runnable {
	final SlideAnimationAddActivity activity;
	
	SlideShowSetupRunnable(final SlideAnimationAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
   public final void run() {
		final TransitionTiming effectSet = SlideApi.getInstance().getEffectSet();
		// Meant to run after layout; before that getWidth and getHeight return 0.
		effectSet.duration = this.activity.mSlideGLImage.getWidth();
		effectSet.delay = this.activity.mSlideGLImage.getHeight();
		effectSet.speed = 0;
		effectSet.effectIndex = 0;
		effectSet.repeatCount = 0;
		effectSet.startPage = 2;
		effectSet.autoAdvance = true;
		SlideApi.getInstance().applyEffectSet(effectSet);
	}
}
