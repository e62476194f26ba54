/*
 * Reads activity2 and replacePrevButton from the bar at each long press. It therefore uses
 * whatever the bar holds at that moment, not values captured when the listener was built.
 */
package com.privenex.document.extension.actionbar;

import android.app.Activity;
import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.util.TooltipUtil;

/**
 * Long-pressing shows the previous tooltip anchored to replacePrevButton, whichever view was pressed.
 */
final class ReplacePrevButtonLongClickTooltip implements View.OnLongClickListener {

	final FindReplaceBar actionBar;

	ReplacePrevButtonLongClickTooltip(final FindReplaceBar actionBar) {
		this.actionBar = actionBar;
	}

	@Override
	public final boolean onLongClick(final View v) {
		final Activity activity = actionBar.activity2;
		TooltipUtil.showTooltip(activity, actionBar.replacePrevButton, StringIds.previous_tooltip);
		// Returning true marks the long press as handled, so Android does not also deliver a click
		// to the pressed view.
		return true;
	}

}
