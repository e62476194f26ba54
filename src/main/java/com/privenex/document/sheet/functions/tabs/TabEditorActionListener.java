/*
 * Handles the Done action on a sheet tab's name field. An empty name or a name used by another tab
 * opens the modify-sheet dialog; the name of the tab at scrollOffset just closes the editor; any
 * other name is sent to the sheet engine as the new name of the sheet at scrollOffset.
 */
package com.privenex.document.sheet.functions.tabs;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.privenex.common.dialog.EditDialogType;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.engine.api.sheet.SheetApi;

final class TabEditorActionListener implements TextView.OnEditorActionListener
{
	final SheetTabDragger owner;

	TabEditorActionListener(SheetTabDragger owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {

			EditText editText = (EditText) v;

			if (editText.getText().length() > 0) {
				String input = editText.getText().toString();

				// A result of -1 is treated as no tab having this name.
				int dupNdx = owner.indexOfTabName(input);
				// The match is the tab at scrollOffset, the one being renamed, so there is nothing
				// to change; the editor closes and the action bar title returns.
				if( owner.scrollOffset == dupNdx ) {
					editText.clearFocus();
					owner.editorFragment.getActionBar().applyEvent(ActionBarEvent.SHOW_ACTIONBAR_TITLE, false);
					return true;
				} else if( dupNdx != -1 ) {
					// dialog argument 1: the name is already used by another tab
					owner.editorFragment.showDialog(EditDialogType.MODIFY_SHEET_TAP,
							Integer.valueOf(1), owner.dialogClickListener, owner.dialogListener);
					// Makes the dialog's click listener put focus back in the field with its text
					// selected.
					owner.isLongPressed = true;
					return true;
				} else {
					editText.clearFocus();
					String name = editText.getText().toString();
					// Renames through the engine using the sheet index scrollOffset.
					SheetApi.getInstance().editSheet(3, name, owner.scrollOffset, 0, 0, 0);
				}
			} else {
				// dialog argument 0: the name is empty
				owner.editorFragment.showDialog(EditDialogType.MODIFY_SHEET_TAP,
						Integer.valueOf(0), owner.dialogClickListener, owner.dialogListener);
				return true;
			}
		}
		// Actions other than Done return false, leaving them to the default handling.
		return false;
	}
}
