/*
 * Answers a data validation error prompt. The positive button (-1) sends answer 0 to the engine
 * and the negative button (-2) sends answer 1; any other button sends nothing.
 */
package com.privenex.document.sheet.activities;

import android.content.DialogInterface;

final class SheetValidationDialogListener implements DialogInterface.OnClickListener {
	final SheetEditorFragment fragment;

	SheetValidationDialogListener(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		switch (which) {
		case -1:
			fragment.evInterface.ISheetDataValidationAnswerError((short) 0);
			break;
		case -2:
			fragment.evInterface.ISheetDataValidationAnswerError((short) 1);
			break;
		}
	}
}
