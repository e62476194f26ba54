package com.privenex.document.slide;

/**
 * Reports the idle state only when the scroller has finished, the position has not moved since the
 * previous sample, and touch has ended.
 */
final class HorizontalScrollSettler implements Runnable
{
	final HorizontalListView v;

	HorizontalScrollSettler( HorizontalListView view )
	{
		this.v = view;
	}

	@Override
	public final void run()
	{
		// report the idle state once the scroller has settled
		if( v.scroller.isFinished() && 
				( v.previousScrollX == v.currentScrollX ) &&
				 v.touchFinished )
			v.setScrollState( 0 );
	}
}
