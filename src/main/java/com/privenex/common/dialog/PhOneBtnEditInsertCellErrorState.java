/*
 * Sets the edit dialog's title and message resources for this error case at construction and
 * overrides no event method.
 */
package com.privenex.common.dialog;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class PhOneBtnEditInsertCellErrorState extends DialogEventAdapter {

	final PhOneBtnEditDialog ownerDialog;

	public PhOneBtnEditInsertCellErrorState(PhOneBtnEditDialog dialog) {
		super(dialog);
		ownerDialog = dialog;

		dialog.titleResId = StringIds.editAltTitle;
		dialog.messageResId = StringIds.editAltMessage;
	}
}
