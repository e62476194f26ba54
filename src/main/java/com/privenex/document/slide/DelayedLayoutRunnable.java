/*
 * Runnable that applies its stored start and end indexes as the slide show range, then starts the
 * show at the start index.
 */
package com.privenex.document.slide;

final class DelayedLayoutRunnable implements Runnable
{
	final PPTMainFragment f;
	
	private final int startIndex;
	private final int endIndex;

	DelayedLayoutRunnable( PPTMainFragment frag, int startIndex, int endIndex )
	{
		this.f = frag;

		this.startIndex = startIndex;
		this.endIndex = endIndex;
	}

	@Override
	public final void run()
	{
		f.applySlideShowRange( startIndex, endIndex );
		f.startSlideShow( startIndex );			
	}
}
