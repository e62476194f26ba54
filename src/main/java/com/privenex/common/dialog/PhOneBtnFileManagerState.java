/*
 * Fixes the file-manager dialog's title and message at construction. Each later event replaces
 * only the dialog's click listener, taken from the first data element.
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class PhOneBtnFileManagerState extends DialogEventAdapter {

	final PhOneBtnFileManagerDialog ownerDialog;

	public PhOneBtnFileManagerState(PhOneBtnFileManagerDialog dialog) {
		super(dialog);
		ownerDialog = dialog;

		dialog.titleResId = StringIds.fileManagerTitle;
		dialog.messageResId = StringIds.fileManagerMessage;
	}

	@Override
	public final void onEvent(Object... data) {
		ownerDialog.clickListener = (DialogInterface.OnClickListener) data[0];
	}
}
