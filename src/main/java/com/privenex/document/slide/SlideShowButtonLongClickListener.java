/*
 * Shows slide show tooltips over the slide container for the pen, marker mode, erase and erase-all
 * buttons, matching the pressed view by identity against the activity's fields and passing the
 * portrait flag to TooltipUtil. result never changes, so every long press is consumed, including
 * those that show nothing.
 */
package com.privenex.document.slide;

import android.view.View;

import com.privenex.util.TooltipUtil;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class SlideShowButtonLongClickListener
	implements View.OnLongClickListener
{
	final SlideShowActivity activity;
	
	SlideShowButtonLongClickListener(SlideShowActivity slideshowactivity)
	{
		activity = slideshowactivity;
	}

	@Override
	public boolean onLongClick(View v)
	{
		boolean result = true;
		if(v == activity.penButton)
		{
			// The pen tooltip appears only in page modes 2 and 4; in any other mode the press is
			// still consumed and no tooltip is shown.
			switch(activity.pageMode)
			{
			case 2:
				TooltipUtil.showTooltip(activity, activity.slideContainer, activity.penButton, StringIds.penTooltip, Boolean.valueOf(activity.portraitMode));
				break;
			case 4:
				TooltipUtil.showTooltip(activity, activity.slideContainer, activity.penButton, StringIds.penTooltip, Boolean.valueOf(activity.portraitMode));
				break;
			default:
				break;
			}
		}
		else if(v == activity.markerModeButton)
		{
			if(v != null)
			{
				TooltipUtil.showTooltip(activity, activity.slideContainer, activity.markerModeButton, StringIds.markerModeTooltip, Boolean.valueOf(activity.portraitMode));
			}
		}
		else if(v == activity.eraseButton)
		{
			TooltipUtil.showTooltip(activity, activity.slideContainer, activity.eraseButton, StringIds.eraseTooltip, Boolean.valueOf(activity.portraitMode));
		}
		else if(v == activity.eraseAllPenButton)
		{
			TooltipUtil.showTooltip(activity, activity.slideContainer, activity.eraseAllPenButton, StringIds.eraseAllTooltip, Boolean.valueOf(activity.portraitMode));
		}
		return result;
	}
}
