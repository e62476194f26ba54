/*
 * Hands each edit of GDSearchView's query text to the owner as it happens; the before and after
 * callbacks do nothing.
 */
package com.solmetro.gd.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Changes of the text in GDSearchView's query field.
 */
final class QueryTextWatcher implements TextWatcher {
    final GDSearchView owner;

    QueryTextWatcher(GDSearchView owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Passes the whole current text, not just the changed range.
        owner.onQueryTextChanged(s);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
