/*
 * Action bar item titled with the hidden-text string. updateText hides the primary and text
 * buttons, so only the title is shown.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ActionBarSheetFunctionItem extends BaseActionBarItem {
	public ActionBarSheetFunctionItem(ActionBarFactory factory) {
		super(factory);

		labelResId = StringIds.hiddenTextTitle;
	}

	@Override
	public final void updateText() {
		
		primaryButton.setVisibility(View.GONE);
		textButton.setVisibility(View.GONE);

		titleText.setText(labelResId);

	}

}
