/*
 * Action bar item with a fixed notice label: updateText shows the primary button, hides the text
 * button and sets the title from the label the constructor chose.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ActionBarNoticeItem extends BaseActionBarItem {

	public ActionBarNoticeItem(ActionBarFactory factory)	{
		super(factory);

		labelResId = StringIds.noticeItemLabel;
	}

	@Override
	public void updateText()		{
		super.primaryButton.setVisibility(View.VISIBLE);
		super.textButton.setVisibility(View.GONE);
		super.titleText.setText(labelResId);
	}
}
