/*
 * Password action bar: each refresh shows the icon button but disabled and hides the text button,
 * so a refresh undoes an earlier SET_BTN_ENABLE.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;


final class ActionBarEnableItem extends BaseActionBarItem {

	final ActionBarController owner;

	public ActionBarEnableItem(ActionBarController controller) {
		super(controller);
		owner = controller;

		labelResId = com.privenex.polarisoffice.entbiz.drawable.StringIds.passwordTitle;
	}

	@Override
	final public void updateText() {
		super.updateText();
		primaryButton.setVisibility(View.VISIBLE);
		primaryButton.setEnabled(false);
		textButton.setVisibility(View.GONE);
	}
}
