/*
 * Action bar item for the page layout screen: performAction replaces its label, and a click sends
 * event 0 to the hosting activity.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

import com.privenex.document.word.PageLayoutActivity;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ActionBarPageLayoutItem extends BaseActionBarItem {
	final ActionBarFactory factory;

	public ActionBarPageLayoutItem(ActionBarFactory factory)	{
		super(factory);
		this.factory = factory;

		labelResId = StringIds.pageLayoutItemLabel;
	}

	@Override
	public void updateText()		{
		super.primaryButton.setVisibility(View.VISIBLE);
		super.textButton.setVisibility(View.GONE);
		super.titleText.setText(labelResId);
	}
	
	@Override
	public void performAction(ActionBarEvent commandId, Object... params) {
		
		// Any event replaces the label with the Integer in params[0] and redraws the title at
		// once.
		super.labelResId = (Integer)params[0];
		super.titleText.setText(labelResId);
	}

	
	@Override
	public void onClick(View v) {
		
		// The factory's activity must be a PageLayoutActivity, or this cast throws
		// ClassCastException.
		PageLayoutActivity pageLayout = (PageLayoutActivity)factory.activity;
		pageLayout.onActionBarEvent(0);
		
	}

}
