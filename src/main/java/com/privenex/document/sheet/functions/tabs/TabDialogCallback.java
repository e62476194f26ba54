/*
 * Dialog action callback that clears the SheetTabDragger's long-press flag, which
 * TabDialogClickListener reads to decide whether to refocus the name field.
 */
package com.privenex.document.sheet.functions.tabs;

import com.privenex.common.dialog.ActionCallback;

final class TabDialogCallback implements ActionCallback
{
	final SheetTabDragger owner;

	TabDialogCallback(SheetTabDragger owner) {
		this.owner = owner;
	}

	@Override
	public final void onAction() {
		owner.isLongPressed = false;
	}
}
