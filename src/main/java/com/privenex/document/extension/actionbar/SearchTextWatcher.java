package com.privenex.document.extension.actionbar;

import android.text.Editable;
import android.text.TextWatcher;

// Updates the navigation buttons whenever the text changes.
final class SearchTextWatcher implements TextWatcher {

    final FindReplaceBar owner;

    SearchTextWatcher(FindReplaceBar findReplaceBar) {
        owner = findReplaceBar;
    }

    @Override
    public final void afterTextChanged(Editable editable) {}

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

    /**
     * Fires on every edit, including setText from code. The other two callbacks are left empty.
     */
    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Re-evaluate which navigation buttons should be enabled.
        owner.updateNavButtons();
    }
}
