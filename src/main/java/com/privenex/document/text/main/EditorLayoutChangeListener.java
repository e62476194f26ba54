package com.privenex.document.text.main;

import android.view.View;

/**
 * Re-shows the scroll thumb for the new size when the editor's height changes, as when the soft
 * keyboard opens or closes.
 */
final class EditorLayoutChangeListener implements View.OnLayoutChangeListener {
    final TextEditorActivity activity;

    EditorLayoutChangeListener(TextEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom - top != oldBottom - oldTop) {
            activity.invalidateLayout();
        }
    }
}
