package com.solmetro.gd.widget;

import android.view.View;

/**
 * Clicks on GDSearchView's buttons and query field: search expands, close collapses, submit
 * submits the query, voice starts voice search, and a click in the field refreshes the
 * suggestions.
 */
final class ClickListener implements View.OnClickListener {
    final GDSearchView owner;

    ClickListener(GDSearchView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (v == owner.getSearchButton()) {
            owner.expandSearch();
        } else if (v == owner.getCloseButton()) {
            owner.collapseSearch();
        } else if (v == owner.getSubmitButton()) {
            owner.submitCurrentQuery();
        } else if (v == owner.getVoiceButton()) {
            owner.startVoiceSearch();
        } else if (v == owner.autoCompleteView) {
            owner.resetSuggestionState();
        }
    }
}
