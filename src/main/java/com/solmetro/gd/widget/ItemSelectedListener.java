/*
 * Forwards the suggestion row highlighted by the keys to GDSearchView by its position.
 */
package com.solmetro.gd.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * A suggestion of GDSearchView selected with the keys.
 */
final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final GDSearchView owner;

    ItemSelectedListener(GDSearchView owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.dispatchSuggestionSelect(position);
    }

    /**
     * Left empty, so the owner is not told when the selection is lost.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
