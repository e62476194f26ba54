package com.privenex.uxcontrol.uicontrol;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Takes the property dialog's progress spinner out of the layout once it has faded out.
 */
final class ProgressFadeOutListener extends AnimatorListenerAdapter {
	final UiFilePropertyFragment fragment;

	ProgressFadeOutListener(UiFilePropertyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		fragment.spinner.setVisibility(View.GONE);
	}
}
