package com.privenex.document.extension.actionbar;

import com.privenex.common.dialog.ActionCallback;

/** Dialog callback that clears the search and re-enables the search bar buttons. */
final class ActionBarDialogListener implements ActionCallback {

    final SearchBar owner;

    ActionBarDialogListener(SearchBar searchBar) {
        owner = searchBar;
    }

    @Override
    public final void onAction() {
        // The search is cleared before the buttons are re-enabled, so they come back usable with
        // an empty search.
        owner.clearSearch();
        owner.setButtonsEnabled(true);
    }
}
