/*
 * Dialog button listener that dismisses its TrackChangesDialog whatever button was pressed,
 * ignoring the dialog interface passed in.
 */
package com.privenex.document.word.panel;

import android.content.DialogInterface;

final class TrackChangesCancelListener implements DialogInterface.OnClickListener {
	
	final TrackChangesDialog dialog;
	
	TrackChangesCancelListener(TrackChangesDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
	}
}
