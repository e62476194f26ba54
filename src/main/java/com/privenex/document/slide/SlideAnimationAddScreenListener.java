/*
 * Screen listener for the animation-add screen that forwards each screen size change to the engine
 * through IChangeScreen with first argument 1; page size changes are ignored.
 */
package com.privenex.document.slide;

final class SlideAnimationAddScreenListener implements SlideSizeListener {
	final SlideAnimationAddActivity activity;
	
	SlideAnimationAddScreenListener(SlideAnimationAddActivity addActivity) {
		this.activity = addActivity;
	}
	
	@Override
   public final void onPageSizeChanged(int pageWidth, int pageHeight) {
	}
	
	@Override
   public final void onScreenChanged(int screenWidth, int screenHeight) {
		this.activity.mEvInterface.IChangeScreen(1, screenWidth, screenHeight, 0);
	}
}
