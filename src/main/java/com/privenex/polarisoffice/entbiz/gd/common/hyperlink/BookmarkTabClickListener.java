package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import android.view.View;

/**
 * Forwards clicks to WordBookmarkTab.handleButtonClick for the bound tab.
 */
final class BookmarkTabClickListener implements View.OnClickListener {
	final WordBookmarkTab tab;

	BookmarkTabClickListener(WordBookmarkTab tab) {
		this.tab = tab;
	}

	public final void onClick(View view) {
		WordBookmarkTab.handleButtonClick(tab);
	}
}
