/*
 * Text watcher for the slide bookmark tab: after every edit it has the owning
 * SlideBookmarkTabContent validate its slide number, then notifies the owner's change listener
 * when one is set. The other two callbacks do nothing.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import android.text.Editable;
import android.text.TextWatcher;

final class HyperlinkTextWatcher implements TextWatcher {
	final SlideBookmarkTabContent owner;

	HyperlinkTextWatcher(SlideBookmarkTabContent slidebookmarktabcontent) {
		this.owner = slidebookmarktabcontent;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		owner.validateSlideNumber();

		if (owner.changeListener == null)
			return;

		owner.changeListener.onContentChanged();
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}
}
