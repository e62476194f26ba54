/*
 * Reports a flip animation's start and end to the owning editor fragment: start calls
 * setAnimating(false) and end calls setAnimating(true), while repeats do nothing.
 */
package com.privenex.document.sheet.activities;

import android.view.animation.Animation;

final class SheetAnimationListener implements Animation.AnimationListener {
	final SheetEditorFragment fragment;

	SheetAnimationListener(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onAnimationEnd(final Animation animation) {
		fragment.setAnimating(true);
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {
		// Do nothing
	}

	@Override
	public final void onAnimationStart(final Animation animation) {
		fragment.setAnimating(false);
	}
}
