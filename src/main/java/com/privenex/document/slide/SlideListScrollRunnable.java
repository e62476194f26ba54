package com.privenex.document.slide;

final class SlideListScrollRunnable implements Runnable
{
	final PPTMainFragment f;

	SlideListScrollRunnable( PPTMainFragment frag )
	{
		this.f = frag;
	}

	/**
	 * The current index is read when this runs, not when it is posted.
	 */
	@Override
	public final void run()
	{
		((SlideDragNDropHorizontalListView)f.slideHorizontalList).scrollToItem( f.slideAdapter.getSelectedPosition() );
	}
}
