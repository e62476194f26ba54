/*
 * Does nothing at any stage of the hide animation; the panel is already set to GONE before that
 * animation starts.
 */
package com.privenex.document.extension.dictionary;

import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener
{
	final ExtraPanel panel;
	
	HideAnimationListener(ExtraPanel extraPanel)
	{
		panel = extraPanel;
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {}
	@Override
	public final void onAnimationRepeat(Animation animation) {}
	@Override
	public final void onAnimationEnd(Animation animation) {}
}
