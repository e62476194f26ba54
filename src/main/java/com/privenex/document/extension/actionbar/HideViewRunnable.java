/*
 * Hides the owner's toolbar at once, with no animation, after telling the fragment the surface
 * background changed. It does nothing unless the toolbar is currently visible.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

import com.privenex.office.EngineEvent;

final class HideViewRunnable implements Runnable{
	final ActionBarPanel owner;
	
	HideViewRunnable(ActionBarPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
	    if (this.owner.toolbarLayout.getVisibility() == View.VISIBLE) {
	    	this.owner.fragment.execute(EngineEvent.ON_SURFACE_VIEW_BACKGROUND_CHANGED, 0, 0, 0, 0, new Object[] {0});
            if (this.owner.toolbarLayout != null)
                this.owner.toolbarLayout.setVisibility(View.GONE);
        }
	}
}
