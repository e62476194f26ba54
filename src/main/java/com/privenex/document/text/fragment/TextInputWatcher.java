package com.privenex.document.text.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps find and replace-all enabled only while the watched text is non-empty.
 */
final class TextInputWatcher implements TextWatcher {
    final TextEditorFragment fragment;

    TextInputWatcher(TextEditorFragment fragRef) {
        fragment = fragRef;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (fragment.readOnlyFlag) {
            fragment.editBarController.findButton.setEnabled(true);
            fragment.editBarController.findButton.setFocusable(true);
            fragment.editBarController.replaceAllButton.setEnabled(true);
            fragment.editBarController.replaceAllButton.setFocusable(true);
        } else {
            fragment.editBarController.findButton.setEnabled(false);
            fragment.editBarController.findButton.setFocusable(false);
            fragment.editBarController.replaceAllButton.setEnabled(false);
            fragment.editBarController.replaceAllButton.setFocusable(false);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * TextWatcher calls this before afterTextChanged, so the flag set here is what
     * afterTextChanged reads for the same edit.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() != 0) {
            fragment.readOnlyFlag = true;
        } else {
            fragment.readOnlyFlag = false;
        }
    }
}
