/*
 * Runnable that gives input focus to the fragment's overlay view when it is run.
 */
package com.privenex.document.text.fragment;

final class FocusRunnable implements Runnable {
    final TextEditorFragment fragment;

    FocusRunnable(TextEditorFragment fragRef) {
        fragment = fragRef;
    }

    @Override
    public final void run() {
        this.fragment.overlayView.requestFocus();
    }
}
