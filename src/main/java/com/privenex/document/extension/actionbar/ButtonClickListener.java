/*
 * Forwards the clicked view's id to the owner panel's handleMenuAction while holding the panel's
 * lock.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {
	final ActionBarPanel owner;
	
	ButtonClickListener(ActionBarPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		int id = v.getId();
		synchronized (this.owner.lock) {			
			this.owner.handleMenuAction(id);
		}
	}
}
