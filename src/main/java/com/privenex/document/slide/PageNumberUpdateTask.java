/*
 * Runnable that makes the activity's header text visible if it was INVISIBLE, leaving GONE as is,
 * and sets it to the current page number.
 */
package com.privenex.document.slide;

import android.view.View;

final class PageNumberUpdateTask implements Runnable
{
	final SlideTransitionActivity owner;

	PageNumberUpdateTask(SlideTransitionActivity activity)
	{
		this.owner = activity;
	}
	
	@Override
	public final void run()
	{
		if (this.owner.headerText.getVisibility() == View.INVISIBLE)
		{
			this.owner.headerText.setVisibility(View.VISIBLE);
		}
		this.owner.headerText.setText(Integer.toString(this.owner.currentPage));
	}
}
