/*
 * Runnable that requests a new layout of the owning HorizontalListView when run.
 */
package com.privenex.document.slide;

final class ListLayoutTask implements Runnable
{
	final HorizontalListView owner;

	ListLayoutTask(HorizontalListView listView)
	{
		this.owner = listView;
	}
	
	@Override
	public final void run()
	{
		this.owner.requestLayout();
	}
}
