/*
 * Action bar item with an icon, tooltip and title that events change one at a time. updateText
 * resets the icon and tooltip to their defaults each time.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ActionBarResourceItem extends BaseActionBarItem {
	public ActionBarResourceItem(ActionBarFactory factory) {
		super(factory);
		
		labelResId = StringIds.resourceItemTitle;
	}
	
    @Override
    public final void updateText() {
        primaryButton.setImageResource(DrawableIds.resourceItemIcon);
        descResId = StringIds.resourceItemTooltip;
        primaryButton.setVisibility(View.VISIBLE);
        textButton.setVisibility(View.GONE);
        
        titleText.setText(labelResId);
    }
	
    @Override
    public final void performAction(ActionBarEvent event, Object... args) {
        // Other events are ignored. The title event takes a String and the other two take an
        // Integer; a mismatched type throws ClassCastException.
        switch (event) {
        case UPDATE_ACTIONBAR_TITLE:
            // This sets the text without touching labelResId, so the next updateText restores the
            // default title.
            titleText.setText((String)args[0]);
            break;
        case UPDATE_ACTIONBAR_BTN:
            primaryButton.setImageResource((Integer)args[0]);          
            break;
        case UPDATE_ACTIONBAR_TOOLTIP:
            descResId = (Integer)args[0];
            break;
        }
    }	
}
