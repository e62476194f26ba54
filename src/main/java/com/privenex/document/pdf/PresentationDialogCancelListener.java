/*
 * Dialog button handler that finishes the presentation activity with its result; unlike
 * PresentationApplyAnnotListener, it applies no slide annotations.
 */
package com.privenex.document.pdf;

import android.content.DialogInterface;

final class PresentationDialogCancelListener implements DialogInterface.OnClickListener {
    PresentationDialogCancelListener(PdfPresentationActivity activity) {
        this.activity = activity;
    }

    final PdfPresentationActivity activity;

	public final void onClick(DialogInterface dialog, int which) {
		this.activity.finishWithResult();
	}
}
