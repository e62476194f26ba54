/*
 * A long press shows a tooltip anchored on the activity's menuButton with the menu description
 * text. It returns true, so the press is consumed.
 */
package com.privenex.filemanager.home;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.util.TooltipUtil;

final class ButtonTooltipLongClickListener implements View.OnLongClickListener {

	final OfficeHomeActivity activity;

	ButtonTooltipLongClickListener(OfficeHomeActivity activity) {
		this.activity = activity;
	}
	@Override
	public final boolean onLongClick(final View v) {
		TooltipUtil.showTooltip(activity, activity.menuButton, StringIds.menuButtonDescription);
		return true;
	}
}
