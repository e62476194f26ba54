package com.solmetro.gd.widget;

import android.view.View;

/**
 * Lays GDSearchView's suggestion drop-down out again when its anchor changes size.
 */
final class LayoutChangeListener implements View.OnLayoutChangeListener {
    final GDSearchView owner;

    LayoutChangeListener(GDSearchView owner) {
        this.owner = owner;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        owner.updateDropDownLayout();
    }
}
