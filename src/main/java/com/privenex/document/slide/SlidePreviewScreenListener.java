/*
 * On a page size change it first tells the engine the new screen size, then resizes the GL
 * renderer's surface; screen changes are ignored, the reverse of SlidePreviewViewListener.
 */
package com.privenex.document.slide;

final class SlidePreviewScreenListener
	implements SlideSizeListener
{
	final SlidePreviewActivity activity;
	
	SlidePreviewScreenListener(SlidePreviewActivity slidepreviewactivity)
	{
		activity = slidepreviewactivity;
	}

	@Override
	public final void onPageSizeChanged(int width, int height)
	{
		activity.evInterface.IChangeScreen(1, width, height, 0);
		activity.glSurfaceView.renderer.setSurfaceSize(width, height);
	}

	@Override
	public final void onScreenChanged(int width, int height)
	{
	}
}
