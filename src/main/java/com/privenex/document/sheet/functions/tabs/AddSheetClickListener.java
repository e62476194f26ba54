/*
 * Handles a click on the add-sheet button by setting the owner's mode to TOUCH_ADD_BUTTON first
 * and then passing CLICK_ADD_BUTTON to the editor fragment.
 */
package com.privenex.document.sheet.functions.tabs;

import android.view.View;

import com.privenex.office.sheet.event.SheetTabEvent;

final class AddSheetClickListener implements View.OnClickListener {
	final SheetTabDragger owner;
	AddSheetClickListener(SheetTabDragger owner){this.owner=owner;}
	public final void onClick(View v) {
        owner.mode = TabMode.TOUCH_ADD_BUTTON;
        owner.editorFragment.handleEvent(SheetTabEvent.CLICK_ADD_BUTTON);
	}
}
