/*
 * Action bar item using the generic label title. Each updateText shows the primary button, hides
 * the text button and sets the title.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ActionBarSplitCellItem extends BaseActionBarItem {
	public ActionBarSplitCellItem(ActionBarFactory factory) {
		super(factory);
		
	    labelResId = StringIds.labelTitle; 
	}
	
	 @Override
    public final void updateText() {
        primaryButton.setVisibility(View.VISIBLE);
        textButton.setVisibility(View.GONE);
        
        titleText.setText(labelResId);
    }
}
