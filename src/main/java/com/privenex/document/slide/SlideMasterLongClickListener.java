/*
 * Long-press handler shared by the master action bar's four buttons: it matches the pressed view's
 * id against those buttons and shows the matching tooltip anchored on the owner's button, with the
 * owner's activity as context. Known ids return true, so the long press is consumed; any other id
 * returns false and leaves the long press unconsumed.
 */
package com.privenex.document.slide;

import android.content.Context;
import android.view.View;

import com.privenex.base.DebugLog;
import com.privenex.util.TooltipUtil;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class SlideMasterLongClickListener implements View.OnLongClickListener
{
	final SlideMasterActionBar owner;

	SlideMasterLongClickListener(SlideMasterActionBar slidemasteractionbar)
	{
		owner = slidemasteractionbar;
	}

	@Override
	public final boolean onLongClick(View v)
	{
		boolean result = true;
		new StringBuilder("onLongClick : ").append(v.getId());
		DebugLog.error();
		owner.activity.findViewById(ViewIds.actionBarContainer);
		int id = v.getId();
		if (id == ViewIds.masterNewSlideButton)
		{
			TooltipUtil.showTooltip((Context)owner.activity, (View)owner.newSlideButton, StringIds.masterNewSlideTooltip);
		}
		else if (id == ViewIds.masterDuplicateButton)
		{
			TooltipUtil.showTooltip((Context)owner.activity, (View)owner.duplicateButton, StringIds.masterDuplicateTooltip);
		}
		else if (id == ViewIds.masterDeleteButton)
		{
			TooltipUtil.showTooltip((Context)owner.activity, (View)owner.deleteButton, StringIds.masterDeleteTooltip);
		}
		else if (id == ViewIds.masterMoreButton)
		{
			TooltipUtil.showTooltip((Context)owner.activity, (View)owner.moreButton, StringIds.masterMoreTooltip);
		}
		else
		{
			result = false;
		}
		return result;
	}
}
