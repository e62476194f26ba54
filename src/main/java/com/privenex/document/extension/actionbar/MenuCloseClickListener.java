/*
 * Click listener that calls the owner panel's undo for any clicked view.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

final class MenuCloseClickListener implements View.OnClickListener {
	final ActionBarPanel owner;
	
	MenuCloseClickListener(ActionBarPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		this.owner.undo();
	}
}
