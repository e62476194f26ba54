/*
 * Passes the clicked view to the owner panel's onToolbarClosed while holding the panel's lock.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

final class ToolClickListener implements View.OnClickListener {
	final ActionBarPanel owner;
	
	ToolClickListener(ActionBarPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view) {
		synchronized (this.owner.lock) {
			this.owner.onToolbarClosed(view);
		}
	}
}
