package com.privenex.document.text.fragment;

import android.view.View;

/**
 * Re-shows the scroll thumb for the new size when the editor's height changes, as when the soft
 * keyboard opens or closes.
 */
final class EditLayoutChangeListener implements View.OnLayoutChangeListener {
    final TextEditorFragment fragment;

    EditLayoutChangeListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom - top != oldBottom - oldTop) {
            fragment.invalidateLayout();
        }
    }
}
