/*
 * Prompt handler that, on the positive button, commits the pending input. It then restarts input
 * or reloads the sheet, depending on what DisplayUtil.needsReopen returns for the activity.
 */
package com.privenex.document.sheet.activities;

import android.content.DialogInterface;
import com.privenex.util.DisplayUtil;

final class SheetPromptConfirmListener implements DialogInterface.OnClickListener {
	final SheetEditorFragment fragment;

	SheetPromptConfirmListener(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		switch (which) {
		// -1 is BUTTON_POSITIVE; every other button does nothing.
		case -1:
			if (DisplayUtil.needsReopen(fragment.getActivity())) {
				fragment.commitInput();
				fragment.startInput();
			} else {
				fragment.commitInput();
				fragment.reloadSheet();
			}
			break;
		}
	}
}
