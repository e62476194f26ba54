/*
 * Passes the clicked view to the owner panel's onButtonClick while holding the panel's lock.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

final class ViewClickListener implements View.OnClickListener {
	final ActionBarPanel owner;
	
	ViewClickListener(ActionBarPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		synchronized (this.owner.lock) {
			this.owner.onButtonClick(v);
		}		
	}
}
