/*
 * On click, marks the fragment's toolbar inactive and then calls onResetState on the panel, in
 * that order.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

final class HideClickListener implements View.OnClickListener {
	final ActionBarPanel toolbar;

	HideClickListener( ActionBarPanel toolbar ) {
		this.toolbar = toolbar;
	}

	@Override
	public final void onClick( View v ) {
		toolbar.fragment.setToolbarActive( false );
		toolbar.onResetState();
	}

}
