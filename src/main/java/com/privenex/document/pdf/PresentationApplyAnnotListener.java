/*
 * Dialog button handler that first tells the engine to apply the slide annotations and then
 * finishes the presentation activity with its result.
 */
package com.privenex.document.pdf;

import android.content.DialogInterface;

import com.privenex.office.evengine.EvInterface;

final class PresentationApplyAnnotListener implements DialogInterface.OnClickListener {
    PresentationApplyAnnotListener(PdfPresentationActivity activity) {
        this.activity = activity;
    }

	final PdfPresentationActivity activity;

	public final void onClick(DialogInterface dialog, int which) {
		EvInterface.getInterface().IPDFApplySlideAnnot();
		this.activity.finishWithResult();
	}
}
