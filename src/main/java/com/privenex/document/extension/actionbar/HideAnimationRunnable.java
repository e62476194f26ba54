package com.privenex.document.extension.actionbar;

import android.view.View;

import com.privenex.office.EngineEvent;

final class HideAnimationRunnable implements Runnable{
	final ActionBarPanel owner;
	
	HideAnimationRunnable(ActionBarPanel owner) {
		this.owner = owner;
	}
	
	/**
	 * Plays hideAnimation, only while the toolbar is visible, after
	 * telling the fragment the surface background changed.
	 */
	@Override
	public final void run() {
	    if (this.owner.toolbarLayout.getVisibility() == View.VISIBLE) {
	    	this.owner.fragment.execute(EngineEvent.ON_SURFACE_VIEW_BACKGROUND_CHANGED, 0, 0, 0, 0, new Object[] {0});
            if (this.owner.toolbarLayout != null)
                this.owner.toolbarLayout.startAnimation(this.owner.hideAnimation);
        }
	}
}
