/*
 * Sets only the view dialog's message resource at construction, keeping whatever title the dialog
 * already holds.
 */
package com.privenex.common.dialog;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class PhOneBtnViewMessageState extends DialogEventAdapter {

	final PhOneBtnViewDialog ownerDialog;

	public PhOneBtnViewMessageState(PhOneBtnViewDialog dialog) {
		super(dialog);
		ownerDialog = dialog;

		dialog.messageResId = StringIds.viewMessage;
	}
}
