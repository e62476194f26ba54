/*
 * Splits size events the other way from SlidePreviewScreenListener: a page size change only makes
 * the GL surface visible and ignores the sizes, while a screen change forwards width and height to
 * the engine.
 */
package com.privenex.document.slide;

import android.view.View;

final class SlidePreviewViewListener
	implements SlideSizeListener
{
	final SlidePreviewActivity activity;
	
	SlidePreviewViewListener(SlidePreviewActivity slidepreviewactivity)
	{
		activity = slidepreviewactivity;
	}
	
	@Override
	public final void onPageSizeChanged(int imageWidth, int imageHeight)
	{
		activity.glSurfaceView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onScreenChanged(int width, int height)
	{
		activity.evInterface.IChangeScreen(1, width, height, 0);
	}
	
}
