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

		// The hide action is reported to the listener before the layout goes GONE.
		toolbar.actionListener.onItemSelected( ViewIds.hide_toolbar_item );
		toolbar.toolbarLayout.setVisibility( View.GONE );
	}
}
