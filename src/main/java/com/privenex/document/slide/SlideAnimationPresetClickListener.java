/*
 * Click handler for preset popup items on the animation-add screen: depending on the activity's
 * pending type it turns the clicked view's id into a transition option or an effect, marks the
 * view selected and closes the popup.
 */
package com.privenex.document.slide;

import android.view.View;

import com.privenex.engine.api.animation.AnimationEffect;
import com.privenex.engine.api.animation.TransitionOption;

final class SlideAnimationPresetClickListener implements View.OnClickListener {
	final SlideAnimationAddActivity activity;
	SlideAnimationPresetClickListener(SlideAnimationAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
   public final void onClick(View v) {
		int n = 0;
		// Every item is deselected so only the clicked one stays selected.
		while (n < this.activity.mMenubar.listLayout.getChildCount()) {
			this.activity.mMenubar.listLayout.getChildAt(n).setSelected(false);
			++n;
		}
		
		switch (this.activity.nTypeCheck) {
		case 1:
			this.activity.mPresetSubType = TransitionOption.values()[v.getId()];
         break;
		case 2 :
				// For type 2 the id serves two enums: the IN and OUT ordinals pick a sub-type, any
				// other id picks an AnimationEffect.
				if (v.getId() != TransitionOption.IN.ordinal() && v.getId() != TransitionOption.OUT.ordinal()) {
					this.activity.mPresetIDType = AnimationEffect.values()[v.getId()];
         } else {
					this.activity.mPresetSubType = TransitionOption.values()[v.getId()];
         }
         break;
		case 3:
			this.activity.mPresetSubType = TransitionOption.values()[v.getId()];
         break;
		case 4:
			this.activity.mPresetSubType = TransitionOption.values()[v.getId()];
         break;
		}
		v.setSelected(true);
		// nTypeCheck returns to 0, so a later click with no new type set changes neither field.
		this.activity.nTypeCheck = 0;
		this.activity.mMenubar.dismiss();
	}
}
