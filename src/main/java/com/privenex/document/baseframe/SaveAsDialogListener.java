/*
 * Handles a dialog's buttons for the fragment. Neutral marks a save as pending and requests the
 * close at once. Positive marks a save as pending, sets saveAndExit and sends an ON_SAVEAS
 * activity event through docFunction. Other buttons do nothing.
 */
package com.privenex.document.baseframe;

import android.content.DialogInterface;

import com.privenex.office.EngineEvent;
import com.privenex.office.EventCategory;

final class SaveAsDialogListener implements DialogInterface.OnClickListener {
	final DocumentFragment fragment;

	SaveAsDialogListener(DocumentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_NEUTRAL:
			fragment.savePending = true;
			fragment.onCloseRequested();
			break;

		case DialogInterface.BUTTON_POSITIVE:
			fragment.savePending = true;
			fragment.saveAndExit = true;
			fragment.docFunction.dispatchEventType(EventCategory.ACTIVITY_EVENT, EngineEvent.ON_SAVEAS);
			break;
		}
	}
}
