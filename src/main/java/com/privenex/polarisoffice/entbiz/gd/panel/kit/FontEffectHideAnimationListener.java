/*
 * Animation listener that hides the font-effect panel layout and the panel's bottom view when the
 * animation ends; its start and repeat callbacks do nothing.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.view.View;
import android.view.animation.Animation;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class FontEffectHideAnimationListener implements Animation.AnimationListener {
	
	final private FontEffectButton button;
	
	FontEffectHideAnimationListener(FontEffectButton button) {
		this.button = button;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		// Hiding happens at the end rather than the start, so the views stay visible while the
		// animation plays.
		this.button.panelLayout.setVisibility(View.GONE);
		this.button.findViewById(ViewIds.fontEffectPanelBottom).setVisibility(View.GONE);
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
