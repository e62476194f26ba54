package com.privenex.office.baseframe;

import com.privenex.engine.api.edit.SheetView;

/**
 * Posted by the text box action outside word documents: inserts the horizontal or vertical text
 * box once the toast is up.
 */
final class TextBoxInsertRunnable implements Runnable {
    final EvBaseEditorFragment fragment;
    final boolean vertical;

    TextBoxInsertRunnable(EvBaseEditorFragment fragment, boolean vertical) {
        this.fragment = fragment;
        this.vertical = vertical;
    }

    @Override
    public final void run() {
        SheetView.getInstance().setShown(vertical);
    }
}
