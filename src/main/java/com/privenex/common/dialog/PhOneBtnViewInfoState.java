/*
 * Assigns the view dialog's info title and info message resources at construction; it overrides no
 * event method.
 */
package com.privenex.common.dialog;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class PhOneBtnViewInfoState extends DialogEventAdapter {

	final PhOneBtnViewDialog ownerDialog;

	public PhOneBtnViewInfoState(PhOneBtnViewDialog dialog) {
		super(dialog);
		ownerDialog = dialog;

		dialog.titleResId = StringIds.viewInfoTitle;
		dialog.messageResId = StringIds.viewInfoMessage;
	}
}
