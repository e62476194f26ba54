package com.privenex.document.extension.actionbar;

// Runs performSearch(false) after the delay set by the search field's editor action.
final class DelayedEditorHideRunnable implements Runnable {

    final SearchEditorActionListener owner;

    DelayedEditorHideRunnable(SearchEditorActionListener searchEditorActionListener) {
        owner = searchEditorActionListener;
    }

    @Override
    public final void run() {
        // Searches with false, as the search key does. The busy state is not checked again.
        owner.owner.performSearch(false);
    }
}
