/*
 * Sets a HorizontalListView's scroll state to SCROLL_STATE_IDLE only when its scroller has
 * finished, touch has ended, and the previous and current scroll X are equal.
 */
package com.privenex.document.slide;

import android.widget.AbsListView;

final class HorizontalScrollSettler implements Runnable
{
	final HorizontalListView listView;

	HorizontalScrollSettler( HorizontalListView view )
	{
		this.listView = view;
	}

	@Override
	public final void run()
	{
		// report the idle state once the scroller has settled
		if( listView.scroller.isFinished() && 
				( listView.previousScrollX == listView.currentScrollX ) &&
				 listView.touchFinished )
			listView.setScrollState( AbsListView.OnScrollListener.SCROLL_STATE_IDLE );
	}
}
