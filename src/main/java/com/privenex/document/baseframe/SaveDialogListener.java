/*
 * Handles a dialog's buttons the same way as SaveAsDialogListener. The one difference is that the
 * positive choice sends a plain ON_SAVE event, unless vendor policy calls for save-as.
 */
package com.privenex.document.baseframe;

import android.content.DialogInterface;

import com.privenex.office.EngineEvent;
import com.privenex.office.EventCategory;
import com.privenex.porting.MdmVendorPolicy;

final class SaveDialogListener implements DialogInterface.OnClickListener {
	final DocumentFragment fragment;

	SaveDialogListener(DocumentFragment fragment) {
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
			// If either policy check holds, meaning save-as only or overwrite blocked, the
			// positive choice is routed to ON_SAVEAS instead of ON_SAVE; one of the two is enough.
			if(MdmVendorPolicy.isSaveAsOnly() || MdmVendorPolicy.isOverwriteBlocked())
				fragment.docFunction.dispatchEventType(EventCategory.ACTIVITY_EVENT, EngineEvent.ON_SAVEAS);
			else
				fragment.docFunction.dispatchEventType(EventCategory.ACTIVITY_EVENT, EngineEvent.ON_SAVE);
			break;
		}
	}
}
