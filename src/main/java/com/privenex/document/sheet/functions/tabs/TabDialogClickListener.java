/*
 * Button handler for the sheet-name dialog that returns the user to the name field when the dialog
 * was raised for a duplicate name, then hides the keyboard.
 */
package com.privenex.document.sheet.functions.tabs;

import android.content.DialogInterface;

import com.privenex.office.input.InputMethodHelper;

final class TabDialogClickListener implements DialogInterface.OnClickListener
{
	final SheetTabDragger owner;

	TabDialogClickListener(SheetTabDragger owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface v, int id) {
		// The flag is set by TabEditorActionListener for a duplicate name; the field gets focus
		// again with its whole text selected, ready for retyping.
		if (owner.isLongPressed) {
			owner.editText.requestFocus();
			owner.editText.setSelection(0, owner.editText.length());
		}
		// The keyboard is hidden and the flag reset whichever case applied.
		InputMethodHelper.hideSoftInput(owner.activity, owner.editText.getWindowToken());
		owner.isLongPressed = false;
	}
}
