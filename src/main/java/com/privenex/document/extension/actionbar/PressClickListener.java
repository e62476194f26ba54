package com.privenex.document.extension.actionbar;

import android.view.View;

final class PressClickListener implements View.OnClickListener {
	final ActionBarPanel owner;
	
	PressClickListener(ActionBarPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view) {
		// Locks the toolbar before showing the menu, then schedules the update 50 ms later. Only
		// the bar's own share button shows the bar; the edit bar's SHARE leaves it as it is.
		synchronized (this.owner.lock) {
			this.owner.fragment.setToolbarActive(true);
			if (view == this.owner.shareButton)
				this.owner.showMenu();
			// The share action, as the file menu's Share row sends it (ToolMenuItemClickListener).
			this.owner.notifyActionEvent(326);
			view.postDelayed(this.owner.updateRunnable, 50);
		}
	}
}
