/*
 * Action bar item titled with menuTitle; each text update keeps the image button visible and the
 * text button hidden, and a click goes to the host's fragment as action bar event 66.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;


final class MenuActionBarItem extends BaseActionBarItem {
	final ActionBarController host;

	public MenuActionBarItem(final ActionBarController controller) {
		super(controller);
		host = controller;
		labelResId = com.privenex.polarisoffice.entbiz.drawable.StringIds.menuTitle;
	}

	@Override
	public final void updateText() {
		super.updateText();
		primaryButton.setVisibility(View.VISIBLE);
		textButton.setVisibility(View.GONE);
	}

	@Override
	public final void onClick(final View button) {
		host.fragment.onActionBarEvent(66);
	}
}
