/*
 * Blocks and unblocks touches on the owner's action bar switcher around its switch animations, by
 * comparing each reported animation with the switcher's current in- and out-animations.
 */
package com.privenex.document.extension.actionbar;

import android.view.animation.Animation;

final class AnimationStateListener implements Animation.AnimationListener {
	final EditActionBarManager owner;
	
	AnimationStateListener(EditActionBarManager owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		// Only the end of the out-animation unblocks touches, and only the start of the
		// in-animation blocks them; other animations are ignored.
		if (this.owner.actionBarSwitcher.getOutAnimation().equals(animation)) {
			this.owner.actionBarSwitcher.setTouchBlocked(false);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		if (this.owner.actionBarSwitcher.getInAnimation().equals(animation)) {
			this.owner.actionBarSwitcher.setTouchBlocked(true);
		}
	}	
}
