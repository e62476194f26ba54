/*
 * Click listener that calls the owner panel's redo for any clicked view.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

final class MenuOpenClickListener implements View.OnClickListener {
	final ActionBarPanel owner;
	
	MenuOpenClickListener(ActionBarPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		this.owner.redo();
	}
}
