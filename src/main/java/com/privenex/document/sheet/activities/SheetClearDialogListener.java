/*
 * Dialog button handler that clears sheet 0 through the PageNavigator singleton.
 */
package com.privenex.document.sheet.activities;

import android.content.DialogInterface;
import com.privenex.engine.api.page.PageNavigator;

final class SheetClearDialogListener implements DialogInterface.OnClickListener {
	final SheetEditorFragment fragment;

	SheetClearDialogListener(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		switch (which) {
		// -1 is DialogInterface.BUTTON_POSITIVE; any other button leaves the sheet as it is.
		case -1:
			PageNavigator.getInstance().clearSheet(0);
			break;
		}
	}
}
