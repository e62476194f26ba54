/*
 * Animation listener whose start, end and repeat callbacks are all empty, so any animation it is
 * attached to triggers no extra work at those points.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.view.animation.Animation;

final class FontEffectNoopAnimationListener implements Animation.AnimationListener {
	
	final private FontEffectButton button;
	
	FontEffectNoopAnimationListener(FontEffectButton button) {
		this.button = button;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
