package com.privenex.document.slide;

/**
 * Size of the slide show's GL surface: the engine draws the show at that size.
 */
final class SlideRenderListener implements SlideSizeListener
{
	final SlideShowActivity activity;

	SlideRenderListener(SlideShowActivity slideshowactivity)
	{
		activity = slideshowactivity;
	}

	@Override
	public void onPageSizeChanged(int width, int height)
	{
		activity.engine.IChangeScreen(1, width, height, 0);
		activity.glSurface.renderer.setSurfaceSize(width, height);
		activity.glSurface.requestRender();
	}

	@Override
	public void onScreenChanged(int width, int height)
	{
		onPageSizeChanged(width, height);
	}
}
