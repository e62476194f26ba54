/*
 * Sets only the edit dialog's message resource at construction, leaving the title as the dialog
 * already had it.
 */
package com.privenex.common.dialog;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class PhOneBtnEditInitState extends DialogEventAdapter {

	final PhOneBtnEditDialog ownerDialog;

	public PhOneBtnEditInitState(PhOneBtnEditDialog dialog) {
		super(dialog);
		ownerDialog = dialog;

		dialog.messageResId = StringIds.oneButtonMessage;
	}
}
