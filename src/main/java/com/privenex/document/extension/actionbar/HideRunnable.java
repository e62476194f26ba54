package com.privenex.document.extension.actionbar;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class HideRunnable implements Runnable {

	final ActionBarPanel toolbar;

	HideRunnable(ActionBarPanel toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public final void run() {
		// Popup 제거
		toolbar.dismissPopup();

		// The find item is reported to the listener (which opens the search bar) before the layout goes GONE.
		toolbar.actionListener.onItemSelected( ViewIds.findButton );
		toolbar.toolbarLayout.setVisibility( View.GONE );
	}
}
