/*
 * Forwards every finished edit to the WordBookmarkTab's change listener, if one is set. Only
 * afterTextChanged reports; the before and on change callbacks do nothing.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import android.text.Editable;
import android.text.TextWatcher;

final class ContentWatcher implements TextWatcher {

	final WordBookmarkTab tab;
	
	ContentWatcher(WordBookmarkTab tab) {
		this.tab = tab;
	}
	
	public final void afterTextChanged(Editable s) {
		if (tab.changeListener != null) {
			tab.changeListener.onContentChanged();
		}
	}

	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

}
