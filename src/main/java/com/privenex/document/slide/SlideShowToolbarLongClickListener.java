/*
 * Shows a tooltip anchored to whichever toolbar button was long-pressed, matched by identity
 * against the activity's fields. It uses the three-argument TooltipUtil call, without the slide
 * container or portrait flag that SlideShowButtonLongClickListener passes. result never changes,
 * so every press is consumed, even on a view that matches none of the buttons.
 */
package com.privenex.document.slide;

import android.content.Context;
import android.view.View;

import com.privenex.util.TooltipUtil;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class SlideShowToolbarLongClickListener
	implements View.OnLongClickListener
{
	final SlideShowActivity activity;
	
	SlideShowToolbarLongClickListener(SlideShowActivity slideshowactivity)
	{
		activity = slideshowactivity;
	}

	@Override
	public boolean onLongClick(View v)
	{
		boolean result = true;
		if(v == activity.penSelectButton)
		{
			// The pen tooltip appears only in page modes 2 and 4; other modes show nothing but
			// still consume the press.
			switch(activity.pageMode)
			{
			case 2:
				TooltipUtil.showTooltip((Context)activity, (View)activity.penSelectButton, StringIds.penTooltip);
				break;
			case 4:
				TooltipUtil.showTooltip((Context)activity, (View)activity.penSelectButton, StringIds.penTooltip);
				break;
			default:
				break;
			}
		}
		else if(v == activity.eraseSelectButton)
		{
			TooltipUtil.showTooltip((Context)activity, (View)activity.eraseSelectButton, StringIds.eraseTooltip);
		}
		else if(v == activity.eraseAllButton)
		{
			TooltipUtil.showTooltip((Context)activity, (View)activity.eraseAllButton, StringIds.eraseAllTooltip);
		}
		else if(v == activity.penMenuButton)
		{
			// The pen menu button reuses the marker mode tooltip text.
			TooltipUtil.showTooltip((Context)activity, (View)activity.penMenuButton, StringIds.markerModeTooltip);
		}
		else if(v == activity.pageButton)
		{
			TooltipUtil.showTooltip((Context)activity, (View)activity.pageButton, StringIds.pageTooltip);
		}
		else if(v == activity.saveButton)
		{
			TooltipUtil.showTooltip((Context)activity, (View)activity.saveButton, StringIds.saveTooltip);
		}
		else if(v == activity.saveAsButton)
		{
			TooltipUtil.showTooltip((Context)activity, (View)activity.saveAsButton, StringIds.saveAsTooltip);
		}
		else if(v == activity.presentButton)
		{
			// presenting, read at the moment of the press, chooses between the on and off tooltip
			// text.
			if (activity.presenting)
			{
				TooltipUtil.showTooltip((Context)activity, (View)activity.presentButton, StringIds.presentingOnTooltip);
			}
			else
			{
				TooltipUtil.showTooltip((Context)activity, (View)activity.presentButton, StringIds.presentingOffTooltip);
			}
		}
		else if(v == activity.closeButton)
		{
			TooltipUtil.showTooltip((Context)activity, (View)activity.closeButton, StringIds.closeTooltip);
		}
		return result;
	}
}
