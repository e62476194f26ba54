/*
 * Forwards every click to the panel's onButtonClick, with no lock check of its own.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

final class UnlockedButtonClickListener implements View.OnClickListener {
	final ActionBarPanel toolbar;

	UnlockedButtonClickListener(ActionBarPanel toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public final void onClick( View view ) {
		toolbar.onButtonClick( view );
	}
}
