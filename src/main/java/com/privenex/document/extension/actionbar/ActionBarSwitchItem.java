/*
 * Color picker action bar: the base sets its title, then only the icon button stays visible, and
 * clicks reach the listener through the base.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;


final class ActionBarSwitchItem extends BaseActionBarItem {

	final ActionBarController owner;

	public ActionBarSwitchItem(ActionBarController controller) {
		super(controller);
		owner = controller;

		labelResId = com.privenex.polarisoffice.entbiz.drawable.StringIds.colorPickerTitle;
	}

	@Override
	public final void updateText() {
		super.updateText();
		primaryButton.setVisibility(View.VISIBLE);
		textButton.setVisibility(View.GONE);
	}
}
