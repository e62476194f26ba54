/*
 * Click listener for the title bar's buttons; onClick has an empty body, so these clicks do
 * nothing here.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

final class TitleBarClickListener implements View.OnClickListener {
	final ActionTitleBar titleBar;

	TitleBarClickListener( ActionTitleBar titleBar ) {
		this.titleBar = titleBar;
	}

	@Override
	public final void onClick( View v ) {
	}
}
