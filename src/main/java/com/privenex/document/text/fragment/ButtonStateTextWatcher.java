/*
 * Enables the find, replace and replace-all buttons only while the watched field holds text.
 * onTextChanged records whether the field is empty in the fragment's dirtyFlag. afterTextChanged,
 * which Android calls after it, applies that flag to all three buttons.
 */
package com.privenex.document.text.fragment;

import android.text.Editable;
import android.text.TextWatcher;

final class ButtonStateTextWatcher implements TextWatcher {
    final TextEditorFragment fragment;

    ButtonStateTextWatcher(final TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        if (this.fragment.dirtyFlag) {
            this.fragment.editBarController.replaceButton.setEnabled(true);
            this.fragment.editBarController.replaceAllButton.setEnabled(true);
            this.fragment.editBarController.findButton.setEnabled(true);
        }
        else {
            this.fragment.editBarController.replaceButton.setEnabled(false);
            this.fragment.editBarController.replaceAllButton.setEnabled(false);
            this.fragment.editBarController.findButton.setEnabled(false);
        }
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Deleting the last character gives length 0, so the flag turns false and all three
        // buttons are disabled.
        if (s.length() != 0) {
            this.fragment.dirtyFlag = true;
        }
        else {
            this.fragment.dirtyFlag = false;
        }
    }
}
