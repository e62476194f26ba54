/*
 * Keeps the print dialog's positive button in step with the two page-range fields on every text
 * change, reading the total page count from the engine config. An empty start page enables
 * printing unless the selection option is checked. A start page that is out of range is clamped
 * and reported by a toast, and an invalid end page disables the button.
 */
package com.privenex.common.dialog;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;

import com.privenex.common.toast.ToastHelper;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class PhPrintPageRangeWatcher implements TextWatcher {

	final PhPrintDialog dialog;

	PhPrintPageRangeWatcher(PhPrintDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void afterTextChanged(Editable pageRangeEdit) {

	}

	@Override
	public final void beforeTextChanged(CharSequence pageRangeEdit, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence pageRangeEdit, int start, int before, int count) {

		// Both fields are re-read whichever field changed, so the checks always see the current
		// pair.
		String fromPageText = dialog.fromPageEdit.getText().toString().trim();
		String toPageText = dialog.toPageEdit.getText().toString().trim();

		if (fromPageText.length() == 0) {
			if (dialog.selectionRadio.isChecked())
				dialog.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
			else
				dialog.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
		} else {
			// With 10 pages, for example, from 3 to 7 skips this block and enables the button.
			// From 3 to 15 or from 3 to 0 disables it, and from 3 with an empty end stays enabled.
			if (Integer.valueOf(fromPageText).intValue() == 0
					|| toPageText.length() == 0 || Integer.valueOf(toPageText).intValue() == 0
					|| Integer.valueOf(fromPageText).intValue() > EvInterface.getInterface().IGetConfig().nTotalPages
					|| Integer.valueOf(toPageText).intValue() > EvInterface.getInterface().IGetConfig().nTotalPages) {

				// A start of 0 is reset to 1, and a start past the end, say 12 of 10, is reset to
				// 10. The cursor moves to the end of the field and the toast names the page count.
				if (Integer.valueOf(fromPageText).intValue() == 0
						|| Integer.valueOf(fromPageText).intValue() > EvInterface.getInterface().IGetConfig().nTotalPages) {
					if (Integer.valueOf(fromPageText).intValue() == 0) {
						dialog.fromPageEdit.setText("1");
					} else {
						dialog.fromPageEdit.setText(String.valueOf(EvInterface.getInterface().IGetConfig().nTotalPages));
					}
					dialog.fromPageEdit.setSelection(dialog.fromPageEdit.getText().length());
					String message = String.format(dialog.getString(StringIds.pageLimitMessageFormat), EvInterface.getInterface().IGetConfig().nTotalPages);
					ToastHelper.showCenteredText(dialog.getActivity(), message);
					// Returns without touching the button, so it keeps its previous state.
					return;

				} else if (toPageText.length() == 0	|| EvInterface.getInterface().IGetConfig().nTotalPages == 1) {
					// empty end page or single-page document: the button stays enabled
				} else {
					// Reached when the end page is 0 or past the total in a document of more than
					// one page.
					dialog.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
					return;
				}
			}
			dialog.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
		}
	}
}
