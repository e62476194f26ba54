/*
 * Gives the view dialog its notice title and default message resources at construction; this state
 * overrides no event method.
 */
package com.privenex.common.dialog;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class PhOneBtnViewDefaultState extends DialogEventAdapter {

	final PhOneBtnViewDialog ownerDialog;

	public PhOneBtnViewDefaultState(PhOneBtnViewDialog dialog) {
		super(dialog);
		ownerDialog = dialog;

		dialog.titleResId = StringIds.viewNoticeTitle;
		dialog.messageResId = StringIds.viewDefaultMessage;
	}
}
