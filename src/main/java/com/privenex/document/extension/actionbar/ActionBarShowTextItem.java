/*
 * Action bar item with a fixed label, which updateText shows as the title while the primary button
 * is visible and the text button is hidden.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ActionBarShowTextItem extends BaseActionBarItem {

	public ActionBarShowTextItem(ActionBarFactory factory)	{
		super(factory);

		labelResId = StringIds.showTextItemLabel;
	}

	@Override
	public void updateText()		{
		super.primaryButton.setVisibility(View.VISIBLE);
		super.textButton.setVisibility(View.GONE);
		super.titleText.setText(labelResId);
	}

}
