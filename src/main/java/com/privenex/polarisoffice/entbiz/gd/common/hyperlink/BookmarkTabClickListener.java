package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import android.view.View;

/**
 * Forwards clicks to WordBookmarkTab.showBookmarkList for the bound tab.
 */
final class BookmarkTabClickListener implements View.OnClickListener {
	final WordBookmarkTab tab;

	BookmarkTabClickListener(WordBookmarkTab tab) {
		this.tab = tab;
	}

	public final void onClick(View view) {
		tab.showBookmarkList();
	}
}
