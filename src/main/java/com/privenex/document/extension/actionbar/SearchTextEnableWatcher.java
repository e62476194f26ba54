package com.privenex.document.extension.actionbar;

import android.text.Editable;
import android.text.TextWatcher;

// Enables or disables the find-bar buttons
// depending on whether the find query is empty or not.
final class SearchTextEnableWatcher implements TextWatcher {

    final FindReplaceBar owner;

    SearchTextEnableWatcher(FindReplaceBar findReplaceBar) {
        owner = findReplaceBar;
    }

    @Override
    public final void afterTextChanged(Editable editable) {}

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Disable the buttons when the find field is empty.
        if (owner.searchEdit.getText().toString().length() <= 0) {
            owner.setButtonsEnabled(false);
        } else {
            owner.setButtonsEnabled(true);
        }
    }
}
