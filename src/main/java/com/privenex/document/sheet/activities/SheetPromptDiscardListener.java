/*
 * Prompt handler that, on the positive button, cancels the pending cell input through EvInterface.
 * It then restarts input or reloads the sheet, choosing by DisplayUtil.needsReopen in the same way
 * as the confirm handler.
 */
package com.privenex.document.sheet.activities;

import android.content.DialogInterface;
import com.privenex.office.evengine.EvInterface;
import com.privenex.util.DisplayUtil;

final class SheetPromptDiscardListener implements DialogInterface.OnClickListener {
	final SheetEditorFragment fragment;

	SheetPromptDiscardListener(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		switch (which) {
		// -1 is BUTTON_POSITIVE, so on this prompt the positive button discards the input rather
		// than keeping it.
		case -1:
			if (DisplayUtil.needsReopen(fragment.getActivity())) {
				EvInterface.getInterface().ICancel();
				fragment.startInput();
			} else {
				EvInterface.getInterface().ICancel();
				fragment.reloadSheet();
			}
			break;
		}
	}
}
