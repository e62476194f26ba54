/*
 * Long-press handler that shows a tooltip anchored to the pressed title bar button, reading the
 * bar's activity, buttons and penMode fields directly. It returns true only for the help and text
 * buttons.
 */
package com.privenex.document.extension.actionbar;

import android.content.Context;
import android.view.View;

import com.privenex.base.DebugLog;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.TooltipUtil;

final class TitleBarLongClickListener implements View.OnLongClickListener {

	final ActionTitleBar titleBar;

	TitleBarLongClickListener( ActionTitleBar titleBar ) {
		this.titleBar = titleBar;
	}

	@Override
	public final boolean onLongClick( View v ) {

		new StringBuilder( "onLongClick : " ).append( v.getId() );
		DebugLog.log();

		boolean isChecked = true;
		int ids = v.getId();
		if ( ids == ViewIds.help_button ) {
			// A nonzero penMode switches the help button to the pen help text.
			if ( titleBar.penMode != 0 ) {
				// Show pen eraser guide
				TooltipUtil.showTooltip( (Context) titleBar.activity, (View) titleBar.helpButton, StringIds.pen_help_tooltip );
			} else {
				TooltipUtil.showTooltip( (Context) titleBar.activity, (View) titleBar.helpButton, StringIds.help_tooltip );
			}
		} else if ( ids == ViewIds.title_button ) {
			TooltipUtil.showTooltip( (Context) titleBar.activity, (View) titleBar.textButton, StringIds.help_tooltip );
		} else {
			// Long presses on any other view return false and are not consumed.
			isChecked = false;
		}

		return isChecked;
	}
}
