/*
 * Click listener whose onClick does nothing; the panel reference it stores is never read.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
	final ActionBarPanel toolbar;

	EmptyClickListener(ActionBarPanel toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public final void onClick(View v) {
		// do nothing
	}
}
