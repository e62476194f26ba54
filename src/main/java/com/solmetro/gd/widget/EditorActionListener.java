package com.solmetro.gd.widget;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action key in GDSearchView's query field submits the query.
 */
final class EditorActionListener implements TextView.OnEditorActionListener {
    final GDSearchView owner;

    EditorActionListener(GDSearchView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        owner.submitCurrentQuery();
        return true;
    }
}
