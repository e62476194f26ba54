/*
 * Anchor click handler installed by attachTo: hides the soft keyboard using the given view's
 * window token, then shows the popup.
 */
package com.privenex.document.word.popup;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardShowClickListener implements View.OnClickListener {

	final ActionPopup owner;

	/**
	 * Supplies the window token; attachTo passes its content_view argument here.
	 */
	private final View anchor;

	HideKeyboardShowClickListener(ActionPopup owner, View anchor) {
		this.owner = owner;
		this.anchor = anchor;
	}

	@Override
	public final void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) this.owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(anchor.getWindowToken(), 0);
		owner.show();
	}
}
