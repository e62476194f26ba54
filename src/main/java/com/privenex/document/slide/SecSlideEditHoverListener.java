/*
 * Hover listener that, when hover input is enabled and the view is enabled, cancels the fragment's
 * pending hover dismissal while the pointer hovers over the view.
 */
package com.privenex.document.slide;

import android.view.MotionEvent;
import android.view.View;

import com.privenex.util.DisplayUtil;

final class SecSlideEditHoverListener implements View.OnHoverListener {
	final SecSlideEditFragment fragment;
	
	SecSlideEditHoverListener(SecSlideEditFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
   public final boolean onHover(View view, MotionEvent event) {
		if (DisplayUtil.isHoverEnabled() && view.isEnabled()) {
			view.getContext();
			this.fragment.cancelPendingHoverDismiss(false);
		}
		// Returns false so the hover event stays unconsumed.
		return false;
	}
}
