/*
 * Long-press handler for the two edit fields that moves focus to the pressed field. Only a long
 * press on cell_edit is reported as consumed.
 */
package com.privenex.document.sheet.activities;

import android.view.View;
import com.privenex.polarisoffice.entbiz.R;

final class SheetLongClickListener implements View.OnLongClickListener {
	final SheetEditorFragment fragment;

	SheetLongClickListener(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onLongClick(final View v) {
		boolean eventConsumed = false;

		if (v.getId() == R.id.cell_edit) {
			fragment.cellEdit.requestFocus();
			eventConsumed = true;
		} else if (v.getId() == R.id.input_edit) {
			// This branch returns false, so the platform's own long-press handling can still run
			// on input_edit.
			fragment.inputEdit.requestFocus();
		}

		return eventConsumed;
	}
}
