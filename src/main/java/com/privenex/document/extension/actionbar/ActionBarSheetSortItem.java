/*
 * Action bar item whose label starts as the text-update title and is replaced by any event.
 * performAction shows the new label at once instead of waiting for updateText.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ActionBarSheetSortItem extends BaseActionBarItem {
	public ActionBarSheetSortItem(ActionBarFactory factory) {
		super(factory);
		
		labelResId = StringIds.textUpdateTitle; 
	}
	
    @Override
    public final void updateText() {
        primaryButton.setVisibility(View.VISIBLE);
        textButton.setVisibility(View.GONE);
        
        titleText.setText(labelResId);
    }

	
    @Override
    public final void performAction(ActionBarEvent event, Object... args) {
        // args[0] must be an Integer resource id.
        labelResId = (Integer)args[0];        
        titleText.setText(labelResId);
    }
}
