/*
 * Sets only the view dialog's warning message resource at construction, leaving title and
 * listeners as they were.
 */
package com.privenex.common.dialog;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class PhOneBtnViewWarningState extends DialogEventAdapter {

	final PhOneBtnViewDialog ownerDialog;

	public PhOneBtnViewWarningState(PhOneBtnViewDialog dialog) {
		super(dialog);
		ownerDialog = dialog;

		dialog.messageResId = StringIds.viewWarningMessage;
	}
}
