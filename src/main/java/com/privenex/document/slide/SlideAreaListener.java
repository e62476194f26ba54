package com.privenex.document.slide;

/**
 * Forwards screen size changes to the engine through IChangeScreen with a leading 1 and a trailing
 * 0; page size changes are ignored.
 */
final class SlideAreaListener implements SlideSizeListener
{
	final SlideTransitionActivity owner;
	
	SlideAreaListener(SlideTransitionActivity activity)
	{
		this.owner = activity;
	}
	
	@Override
	public final void onScreenChanged(int width, int height) { this.owner.evInterface.IChangeScreen(1, width, height, 0); }
	
	@Override
	public final void onPageSizeChanged(int width, int height)
	{
	}
}
