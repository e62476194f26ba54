package com.privenex.document.slide;

final class SlidePreviewScreenListener
	implements SlideListener
{
	final SlidePreviewActivity activity;
	
	SlidePreviewScreenListener(SlidePreviewActivity slidepreviewactivity)
	{
		activity = slidepreviewactivity;
	}

	/**
	 * The engine and the GL renderer get the same final size so they stay in step.
	 * onScreenSizeChanging does nothing, so intermediate sizes are dropped.
	 */
	@Override
	public final void onScreenSizeChanged(int width, int height)
	{
		activity.evInterface.IChangeScreen(1, width, height, 0);
		activity.glSurfaceView.renderer.setViewSize(width, height);
	}

	@Override
	public final void onScreenSizeChanging(int width, int height)
	{
	}
}
