/*
 * Handles the buttons of the sheet-delete confirmation dialog. On the positive button it deletes
 * the current sheet through SheetApi and then shows or hides the action bar title from the
 * engine's edit status. Every other button leaves the sheets untouched.
 */
package com.privenex.document.sheet.functions.tabs;

import android.content.DialogInterface;

import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.engine.api.sheet.SheetApi;

final class ConfirmDeleteDialogListener implements DialogInterface.OnClickListener {
	final SheetTabDragger owner;
	ConfirmDeleteDialogListener(SheetTabDragger owner){this.owner=owner;}
	public final void onClick(DialogInterface dialog, int which) {
		switch(which) {
		case DialogInterface.BUTTON_POSITIVE:
			// The index is read before the edit, so the sheet that was current when the user
			// confirmed is the one passed to editSheet.
			int selectIndex = SheetApi.getInstance().getCurrentSheetIndex();
			owner.mode = TabMode.TOUCH_DELETE_BUTTON;
			SheetApi.getInstance().editSheet(2, null, selectIndex, 0, 0, 0);

	        // View in Mode라면..
			long action		= PageNavigator.getInstance().getEditStatus();
			// The title is hidden when either of the two low status bits is set and shown
			// otherwise; for example, status 3 or 1 hides it and status 0 shows it.
			boolean reView 	= (action & 2L) == 2L;
			boolean view	= (action & 1L) == 1L;
			
			if ( reView == true || view == true) {
				owner.editorFragment.actionBarListener.dispatchAction(ActionBarEvent.SHOW_ACTIONBAR_TITLE, false);
			} else {
				owner.editorFragment.actionBarListener.dispatchAction(ActionBarEvent.SHOW_ACTIONBAR_TITLE, true);
			}
			
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			break;
		}
	}
}
