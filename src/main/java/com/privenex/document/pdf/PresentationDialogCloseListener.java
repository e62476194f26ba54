/*
 * Dialog button handler that only finishes the presentation activity with its result; both the
 * dialog and the button index are ignored.
 */
package com.privenex.document.pdf;

import android.content.DialogInterface;

final class PresentationDialogCloseListener implements DialogInterface.OnClickListener {
    PresentationDialogCloseListener(PdfPresentationActivity activity) {
        this.activity = activity;
    }

	final PdfPresentationActivity activity;

	public final void onClick(DialogInterface dialog, int which) {
		 this.activity.finishWithResult();
	}
}
