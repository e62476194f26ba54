/*
 * Cancels the idle timer, which SlideShowTouchRestartListener restarts when a finger lifts, then
 * shows the marker tooltip anchored to markerButton over the slide container, whichever view was
 * pressed, and always consumes the press.
 */
package com.privenex.document.slide;

import android.view.View;

import com.privenex.util.TooltipUtil;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class SlideShowOptionLongClickListener
	implements View.OnLongClickListener
{
	final SlideShowActivity activity;
	
	SlideShowOptionLongClickListener(SlideShowActivity slideshowactivity)
	{
		activity = slideshowactivity;
	}

	@Override
	public boolean onLongClick(View v)
	{
		activity.idleTimer.cancel();
		
		TooltipUtil.showTooltip(activity, activity.slideContainer, activity.markerButton, StringIds.markerTooltip, Boolean.valueOf(activity.portraitMode));

		return true;
	}
}
