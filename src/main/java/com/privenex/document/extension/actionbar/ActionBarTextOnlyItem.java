/*
 * Action bar item that shows only a fixed title: updateText hides both buttons and sets the label
 * resource chosen in the constructor.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ActionBarTextOnlyItem extends BaseActionBarItem {

	public ActionBarTextOnlyItem(ActionBarFactory factory)	{
		super(factory);

		labelResId = StringIds.textOnlyItemLabel;
	}

	@Override
	public void updateText()		{
		super.primaryButton.setVisibility(View.GONE);
		super.textButton.setVisibility(View.GONE);
		super.titleText.setText(labelResId);
	}

}
