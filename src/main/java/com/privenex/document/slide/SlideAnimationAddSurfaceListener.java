/*
 * Surface listener for the animation-add screen: a page size change goes to the engine, then to
 * the GL renderer's surface size, and a frame is requested so the new size gets drawn. Screen
 * changes are ignored.
 */
package com.privenex.document.slide;

final class SlideAnimationAddSurfaceListener implements SlideSizeListener {
	final SlideAnimationAddActivity activity;
	
	SlideAnimationAddSurfaceListener(SlideAnimationAddActivity addActivity) {
		this.activity = addActivity;
	}
	
	@Override
   public final void onPageSizeChanged(int pageWidth, int pageHeight) {
		this.activity.mEvInterface.IChangeScreen(1, pageWidth, pageHeight, 0);
      this.activity.mSlideGLImage.renderer.setSurfaceSize(pageWidth, pageHeight);
      this.activity.mSlideGLImage.requestRender();
	}
	
	@Override
   public final void onScreenChanged(int pageWidth, int pageHeight) {
	}
}
