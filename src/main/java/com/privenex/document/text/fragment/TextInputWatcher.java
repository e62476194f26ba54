/*
 * onTextChanged records in the fragment's readOnlyFlag whether the field holds any text.
 * afterTextChanged, which Android calls next for the same edit, reads that flag to switch both
 * search buttons.
 */
package com.privenex.document.text.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps find next and find previous enabled only while the find bar's text is non-empty.
 */
final class TextInputWatcher implements TextWatcher {
    final TextEditorFragment fragment;

    TextInputWatcher(TextEditorFragment fragRef) {
        fragment = fragRef;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Enabled and focusable change together, so key navigation also skips the buttons while
        // there is nothing to find; deleting the last character disables both.
        if (fragment.readOnlyFlag) {
            fragment.editBarController.findNextButton.setEnabled(true);
            fragment.editBarController.findNextButton.setFocusable(true);
            fragment.editBarController.findPrevButton.setEnabled(true);
            fragment.editBarController.findPrevButton.setFocusable(true);
        } else {
            fragment.editBarController.findNextButton.setEnabled(false);
            fragment.editBarController.findNextButton.setFocusable(false);
            fragment.editBarController.findPrevButton.setEnabled(false);
            fragment.editBarController.findPrevButton.setFocusable(false);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any length above zero sets the flag, so a single space counts.
        if (s.length() != 0) {
            fragment.readOnlyFlag = true;
        } else {
            fragment.readOnlyFlag = false;
        }
    }
}
