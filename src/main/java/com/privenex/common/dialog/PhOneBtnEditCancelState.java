/*
 * Sets the edit dialog's title and message resources for the cancel case when constructed; it
 * overrides no event method.
 */
package com.privenex.common.dialog;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class PhOneBtnEditCancelState extends DialogEventAdapter {

	final PhOneBtnEditDialog ownerDialog;

	public PhOneBtnEditCancelState(PhOneBtnEditDialog dialog) {
		super(dialog);
		ownerDialog = dialog;

		dialog.titleResId = StringIds.cancelStateTitle;
		dialog.messageResId = StringIds.cancelStateMessage;
	}
}
