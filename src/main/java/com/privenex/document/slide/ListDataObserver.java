/*
 * Reacts to adapter data changes by asking the owning HorizontalListView to reset and then to
 * redraw and lay out again; onChanged makes the reset request under the list's lock, onInvalidated
 * does not.
 */
package com.privenex.document.slide;

import android.database.DataSetObserver;

final class ListDataObserver extends DataSetObserver
{
	final HorizontalListView owner;

	ListDataObserver(HorizontalListView listView)
	{
		this.owner = listView;
	}
	
	@Override
	public final void onChanged()
	{
		synchronized (this.owner)
		{
			this.owner.requestReset();
		}
		this.owner.invalidate();
		this.owner.requestLayout();
	}
	
	@Override
	public final void onInvalidated()
	{
		this.owner.requestReset();
		this.owner.invalidate();
		this.owner.requestLayout();
	}
}
