/*
 * Handles the popup's duplicate item. It asks the owner for a new name, has SheetApi create the
 * copy, and sets the action bar title from the edit status. It then closes the popup and records
 * TOUCH_DUPLICATE_BUTTON as the mode.
 */
package com.privenex.document.sheet.functions.tabs;

import android.view.View;

import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.engine.api.sheet.SheetApi;

final class DuplicateSheetClickListener implements View.OnClickListener {
	final SheetTabDragger owner;
	DuplicateSheetClickListener(SheetTabDragger owner){this.owner=owner;}
	public final void onClick(View v) {
        // The view's tag holds the index of the tab being copied.
        int index = (Integer)v.getTag();
        String name = owner.makeDuplicateName(index); 
        // Passes one past the source index, e.g. 2 for the tab at index 1.
        SheetApi.getInstance().editSheet(0, name, index+1, 0, 0, 1);
        
		// View in Mode라면..
		long action		= PageNavigator.getInstance().getEditStatus();
		boolean reView 	= (action & 2L) == 2L;
		// Same status test as the delete path: either low bit set hides the title, e.g. status 2
		// gives false and status 0 gives true.
		boolean view	= (action & 1L) == 1L;
		
		if ( reView == true || view == true) {
			owner.editorFragment.actionBarListener.dispatchAction(ActionBarEvent.SHOW_ACTIONBAR_TITLE, false);
		} else {
			owner.editorFragment.actionBarListener.dispatchAction(ActionBarEvent.SHOW_ACTIONBAR_TITLE, true);
		}
		                
        owner.popupWindow.dismiss();
        owner.mode = TabMode.TOUCH_DUPLICATE_BUTTON;
	}
}
