/*
 * File info action bar that shows only the icon button and sets its title directly, without the
 * base's check for a positive label.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;


final class ActionBarTextItem extends BaseActionBarItem {

	final ActionBarController owner;

	public ActionBarTextItem(ActionBarController controller) {
		super(controller);
		owner = controller;

		labelResId = com.privenex.polarisoffice.entbiz.drawable.StringIds.fileInfoTitle;
	}

	@Override
	public final void updateText() {
		primaryButton.setVisibility(View.VISIBLE);
		textButton.setVisibility(View.GONE);

		titleText.setText(labelResId);
	}
}
