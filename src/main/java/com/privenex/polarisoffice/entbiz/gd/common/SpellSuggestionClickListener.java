/*
 * Shared by every suggestion button: the clicked Button's text becomes the replacement passed to
 * replaceWord, which also closes the popup.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.view.View;
import android.widget.Button;

final class SpellSuggestionClickListener implements View.OnClickListener {

	final SpellSuggestionPopup popup;
	
	SpellSuggestionClickListener(SpellSuggestionPopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		popup.replaceWord(((Button) view).getText().toString());
	}
}
