/*
 * Keeps the fragment's formula input and the sheet engine in step as the edit fields gain and lose
 * focus. When input_edit gains focus, open popups are closed, input mode 4 is set, the saved
 * selection is restored and engine character input starts. When a field loses focus, the selection
 * is saved and the formula bar or suggestion view is updated. In both cases the field's text ends
 * up in formulaText.
 */
package com.privenex.document.sheet.activities;

import android.view.View;
import com.privenex.base.DebugLog;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.engine.api.sheet.SheetApi;
import com.privenex.polarisoffice.entbiz.R;

final class SheetFocusChangeListener implements View.OnFocusChangeListener {
	final SheetEditorFragment fragment;

	SheetFocusChangeListener(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onFocusChange(final View v, final boolean hasFocus) {
		if (hasFocus) {
			if (v.getId() == R.id.input_edit) {
				if (fragment.getInputMode() == 1) {
					fragment.inputEdit.setMaxLines(4);
				} else {
					fragment.inputEdit.setMaxLines(1);
				}
				if (fragment.suggestPopup != null && fragment.suggestPopup.isShowing()) {
					fragment.suggestPopup.dismiss();
				}
				fragment.actionBarListener.dispatchAction(ActionBarEvent.CANCEL_SWITCH_TOAST, new Object[0]);
				if (fragment.currentPopup != null && fragment.currentPopup.isShowing()) {
					fragment.currentPopup.dismiss();
				}

				// The mode is read before setInputMode(4) because the check further down needs the
				// mode the field was entered from; coming from mode 1 reopens the formula
				// container.
				final int previousInputMode = fragment.getInputMode();
				fragment.setInputMode(4);
				SheetApi.getInstance().focusSheet();
				// The saved selection is restored only when both ends are positive and in order,
				// so a start of 0 is skipped. A setSelection error is caught so the rest of the
				// focus handling still runs.
				if (fragment.selectionEnd > 0 && fragment.selectionStart > 0 && fragment.selectionEnd >= fragment.selectionStart) {
					try {
						fragment.inputEdit.setSelection(fragment.selectionStart, fragment.selectionEnd);
					} catch (Exception e) {
						new StringBuilder("Error occured : ").append(e.getMessage());
						DebugLog.d();
					}
				}
				SheetApi.getInstance().charInput();
				fragment.setInputActive(true);
				fragment.updateFormula(fragment.inputEdit.getText().toString());

				if (previousInputMode == 1) {
					fragment.formulaContainer.setVisibility(View.VISIBLE);

					if (fragment.expandable) {
						fragment.expandBar.setVisibility(View.VISIBLE);

						if (fragment.flipped) {
							fragment.formulaViewFirst.setVisibility(View.GONE);
							fragment.formulaViewSecond.setVisibility(View.VISIBLE);
						} else {
							fragment.formulaViewFirst.setVisibility(View.VISIBLE);
							fragment.formulaViewSecond.setVisibility(View.GONE);
						}
					}
				}
			}
		} else {
			if (v.getId() == R.id.input_edit) {
				// Saved so that the next time the field gains focus, the same cursor or selection
				// can be restored.
				fragment.selectionStart = fragment.inputEdit.getSelectionStart();
				fragment.selectionEnd = fragment.inputEdit.getSelectionEnd();

				if (fragment.isFormulaEditing()) {
					SheetApi.getInstance().charInput();
				}
				if (fragment.getInputMode() == 1) {
					fragment.inputEdit.setMaxLines(4);
				} else {
					fragment.inputEdit.setMaxLines(1);
				}
				if (!fragment.isFormulaEditing()) {
					fragment.updateFormulaBar();
				}
				if (fragment.focusCallback != null) {
					fragment.focusCallback.run();
				}
			}

			// This runs when any view loses focus, not only input_edit. The line after it then
			// sets max lines to 4 for every field, replacing the mode-based value set above.
			if (!fragment.isFormulaEditing()) {
				fragment.suggestionView.setVisibility(View.GONE);
				fragment.bottomBar.setVisibility(View.VISIBLE);
			}

			fragment.inputEdit.setMaxLines(4);
		}

		if (v.getId() == R.id.input_edit) {
			fragment.formulaText = fragment.inputEdit.getText().toString();
		}
	}
}
