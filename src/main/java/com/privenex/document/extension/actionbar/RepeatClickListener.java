package com.privenex.document.extension.actionbar;

import android.view.View;

final class RepeatClickListener implements View.OnClickListener {
	final ActionBarPanel owner;
	
	RepeatClickListener(ActionBarPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view) {
		// Clicks are dropped while the toolbar is locked. The update runs 50 ms later only
		// when onOverflowSelected reports true.
		if (!this.owner.locked) {
			int id = view.getId();
			synchronized (this.owner.lock) {				
				if (this.owner.onOverflowSelected(id)) {
					view.postDelayed(this.owner.updateRunnable, 50);
				}
			}		
		}
	}

}
