/*
 * Assigns the edit dialog's default title and message resources at construction and overrides no
 * event method.
 */
package com.privenex.common.dialog;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class PhOneBtnEditDefaultState extends DialogEventAdapter {

	final PhOneBtnEditDialog ownerDialog;

	public PhOneBtnEditDefaultState(PhOneBtnEditDialog dialog) {
		super(dialog);
		ownerDialog = dialog;

		dialog.titleResId = StringIds.editDefaultTitle;
		dialog.messageResId = StringIds.editDefaultMessage;
	}
}
