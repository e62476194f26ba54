/*
 * Action bar item that shows only its fixed title: updateText hides both the primary button and
 * the text button and sets the label chosen in the constructor.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ActionBarHiddenTextItem extends BaseActionBarItem {

	public ActionBarHiddenTextItem(ActionBarFactory factory)	{
		super(factory);

		labelResId = StringIds.hiddenTextItemLabel;
	}

	@Override
	public void updateText()		{
		super.primaryButton.setVisibility(View.GONE);
		super.textButton.setVisibility(View.GONE);
		super.titleText.setText(labelResId);
	}

}
