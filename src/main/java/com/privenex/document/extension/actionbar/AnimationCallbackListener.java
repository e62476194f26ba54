/*
 * Animation listener that hides the owning ActionBarPanel's toolbar layout when an animation ends;
 * start and repeat events do nothing.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;
import android.view.animation.Animation;

final class AnimationCallbackListener implements Animation.AnimationListener {

	final ActionBarPanel toolbar;

	AnimationCallbackListener(ActionBarPanel toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public final void onAnimationEnd( Animation animation ) {
		// Skips the hide when the panel has no toolbar layout.
		if ( toolbar.toolbarLayout != null ) {
			toolbar.toolbarLayout.setVisibility( View.GONE );
		}
	}

	@Override
	public void onAnimationRepeat( Animation animation ) {

	}

	@Override
	public void onAnimationStart( Animation animation ) {

	}
}
