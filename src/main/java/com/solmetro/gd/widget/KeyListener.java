package com.solmetro.gd.widget;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

/**
 * Keys in GDSearchView's query field: with a suggestion highlighted they act on the suggestions;
 * otherwise Enter on a non-empty query launches the search.
 */
final class KeyListener implements View.OnKeyListener {
    final GDSearchView owner;

    KeyListener(GDSearchView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (owner.getSearchableInfo() == null) {
            return false;
        }
        if (owner.autoCompleteView.isPopupShowing() && owner.autoCompleteView.getListSelection() != ListView.INVALID_POSITION) {
            return owner.handleSuggestionKey(keyCode, event);
        }
        if (!TextUtils.isEmpty(owner.autoCompleteView.getText()) && event.hasNoModifiers()
                && event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
            v.cancelLongPress();
            owner.launchQuery(KeyEvent.KEYCODE_UNKNOWN, null, owner.autoCompleteView.getText().toString());
            return true;
        }
        return false;
    }
}
