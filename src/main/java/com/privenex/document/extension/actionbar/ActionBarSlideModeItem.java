/*
 * Slide action bar item whose label is picked once, in the constructor, from the factory's action
 * type.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ActionBarSlideModeItem extends BaseActionBarItem {
	public ActionBarSlideModeItem(ActionBarFactory factory) {
		super(factory);
		
	    labelResId = StringIds.slideModeTitle;
	    
        // Only SLIDE_ANIMATION_EDIT replaces the default label; every other action type keeps the
        // slide-mode title.
        if (factory.actionType == ActionBarCommand.SLIDE_ANIMATION_EDIT)
            labelResId = StringIds.slideAnimationEditTitle;
	}
	
	@Override
	public final void updateText() {
	    titleText.setText(labelResId);
	    primaryButton.setVisibility(View.VISIBLE);
	    textButton.setVisibility(View.GONE);
	}		
}
