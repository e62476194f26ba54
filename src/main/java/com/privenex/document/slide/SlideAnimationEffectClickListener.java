/*
 * Click handler for the effect option list: it maps the clicked view's id to a TransitionOption,
 * marks only that view selected and tells the activity an option was chosen.
 */
package com.privenex.document.slide;

import android.view.View;

import com.privenex.engine.api.animation.TransitionOption;

final class SlideAnimationEffectClickListener implements View.OnClickListener {
	final SlideAnimationEffectActivity activity;
	
	SlideAnimationEffectClickListener(SlideAnimationEffectActivity activity) {
		this.activity = activity;
	}
	
	@Override
   public final void onClick(View v) {
		// Layout modes 1 to 4 all read the direction the same way; in any other mode
		// effectDirection stays as it was. The view id must be a valid TransitionOption ordinal or
		// the values() index throws.
		switch (this.activity.layoutMode) {
			case 1: {
				this.activity.effectDirection = TransitionOption.values()[v.getId()];
				break;
			}
			case 2: {
				this.activity.effectDirection = TransitionOption.values()[v.getId()];
				break;
			}
			case 3: {
				this.activity.effectDirection = TransitionOption.values()[v.getId()];
				break;
			}
			case 4: {
				this.activity.effectDirection = TransitionOption.values()[v.getId()];
				break;
			}
		}
		int n2 = 0;
		// Every child is deselected first, so the clicked view ends up the only selected child.
		while (n2 < this.activity.effectListLayout.getChildCount()) {
			this.activity.effectListLayout.getChildAt(n2).setSelected(false);
			++n2;
		}
		v.setSelected(true);
		this.activity.onOptionSelected();
	}
}
