/*
 * Action bar with the more-TTS title that shows only the icon button and reports every click to
 * the controller's fragment rather than its listener.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;


final class ActionBarMoreTtsItem extends BaseActionBarItem {

	final ActionBarController owner;

	public ActionBarMoreTtsItem(ActionBarController controller) {
		super(controller);
		owner = controller;

		labelResId = com.privenex.polarisoffice.entbiz.drawable.StringIds.moreTtsTitle;
	}

	@Override
	public final void updateText() {
		super.updateText();
		primaryButton.setVisibility(View.VISIBLE);
		textButton.setVisibility(View.GONE);
	}

	@Override
	public final void onClick(View view) {
		// Needs a controller built from a fragment; otherwise fragment is null.
		owner.fragment.onActionBarEvent(66);
	}
}
