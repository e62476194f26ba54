package com.privenex.document.slide;

/**
 * What the slide show renderer reports to its screen, on the GL thread: the surface was (re)made,
 * its size, a posted event to run (type 5 plays the given page, 1 and 2 step forward and back),
 * and a frame to draw.
 */
public interface SlideEventListener
{
	public void onReset();

	public void onSizeChanged(int width, int height);

	public void onEvent(int type, int value);

	public void onRefresh();
}
