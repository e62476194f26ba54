/*
 * Scrolls the fragment's slide list to the adapter's selected position; the list must be a
 * SlideDragNDropHorizontalListView for the cast.
 */
package com.privenex.document.slide;

final class SlideListScrollRunnable implements Runnable
{
	final PPTMainFragment fragment;

	SlideListScrollRunnable( PPTMainFragment frag )
	{
		this.fragment = frag;
	}

	@Override
	public final void run()
	{
		((SlideDragNDropHorizontalListView)fragment.slideHorizontalList).scrollToItem( fragment.slideAdapter.getSelectedPosition() );
	}
}
