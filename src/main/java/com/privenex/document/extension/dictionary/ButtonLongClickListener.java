/*
 * Shows a tooltip when a panel button is long-pressed. For the toggle button it reads the panel's
 * expanded flag to pick the collapse or expand text.
 */
package com.privenex.document.extension.dictionary;

import android.view.View;

import com.privenex.util.TooltipUtil;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ButtonLongClickListener implements View.OnLongClickListener 
{
	final ExtraPanel panel;
	
	ButtonLongClickListener(ExtraPanel extraPanel)
	{
		panel = extraPanel;
	}
	
	@Override
	public final boolean onLongClick(View v) 
	{
		boolean flag = true;
		
		int temp = v.getId();
		if (temp == ViewIds.toggleButton) 
		{
			if (panel.expanded) 
			{
				TooltipUtil.showTooltip(panel.activity, panel.toggleButton, StringIds.collapseTooltip);
			} else {
				TooltipUtil.showTooltip(panel.activity, panel.toggleButton, StringIds.expandTooltip);
			}
		} else if (temp == ViewIds.selectButton) {
			// The select button's tooltip is anchored on actionButton, which is the view bound to
			// that same id.
			TooltipUtil.showTooltip(panel.activity, panel.actionButton, StringIds.selectDbTitle);
		} else {
			// Returning false for other ids lets the view's default long-press handling run.
			flag = false;
		}
			
		return flag;
	}
}
