/*
 * Runs when the keyboard sends an editor action on a field; only the Done action does any work. It
 * always returns false, so the action is reported as unhandled and the TextView's default handling
 * still runs.
 */
package com.privenex.document.sheet.activities;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import com.privenex.office.sheet.event.SheetTabEvent;

/**
 * Handles the keyboard's Done action by saving the text and selection of whichever field is
 * editing, then ending the input.
 */
final class SheetEditorActionListener implements TextView.OnEditorActionListener {
	final SheetEditorFragment fragment;

	SheetEditorActionListener(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			// inputEdit is checked before cellEdit; if neither field has focus, the text and
			// selection already saved in the fragment are kept.
			if (fragment.inputEdit.isFocused()) {
				fragment.formulaText = fragment.inputEdit.getText().toString();
				fragment.selectionStart = fragment.inputEdit.getSelectionStart();
				fragment.selectionEnd = fragment.inputEdit.getSelectionEnd();
			} else if (fragment.cellEdit.isFocused()) {
				fragment.formulaText = fragment.cellEdit.getText().toString();
				fragment.selectionStart = fragment.cellEdit.getSelectionStart();
				fragment.selectionEnd = fragment.cellEdit.getSelectionEnd();
			}

			// These three steps run on every Done action, even when neither field had focus and
			// nothing was saved above.
			fragment.suggestionView.setVisibility(View.GONE);
			fragment.handleEvent(SheetTabEvent.ENABLE_ADD_BUTTON);
			fragment.commitInput();
		}
		return false;
	}
}
