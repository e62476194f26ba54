/*
 * Runnable that requests a new layout pass for the fragment's horizontal panel when run.
 */
package com.privenex.document.slide;

final class LayoutRequestRunnable implements Runnable
{
	final PPTMainFragment f;

	LayoutRequestRunnable( PPTMainFragment frag )
	{
		this.f = frag;
	}

	@Override
	public final void run()
	{
		((PPTMainFragment)f).horizontalPanel.requestLayout();
	}
}
