/*
 * Sets only the view dialog's message resource when constructed, keeping whatever title the dialog
 * already holds.
 */
package com.privenex.common.dialog;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class PhOneBtnViewHelpState extends DialogEventAdapter {

	final PhOneBtnViewDialog ownerDialog;

	public PhOneBtnViewHelpState(PhOneBtnViewDialog dialog) {
		super(dialog);
		ownerDialog = dialog;

		dialog.messageResId = StringIds.oneButtonMessage;
	}
}
