/*
 * OK-button listener for the download error dialog; its onClick does nothing, so pressing the
 * button only closes the dialog.
 */
package com.privenex.document.function.print;

import android.content.DialogInterface;

final class DownloadErrorDialogListener implements DialogInterface.OnClickListener {

	final DownloadHandler handler;

	DownloadErrorDialogListener(DownloadHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
