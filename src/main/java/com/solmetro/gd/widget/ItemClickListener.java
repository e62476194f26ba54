/*
 * Forwards a tap on a row of GDSearchView's suggestion drop-down to the owner by the row's
 * position.
 */
package com.solmetro.gd.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * A click on a suggestion of GDSearchView.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
    final GDSearchView owner;

    ItemClickListener(GDSearchView owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's view and id are not used; the 0 and null are the same on every click.
        owner.onSuggestionItemClicked(position, 0, null);
    }
}
