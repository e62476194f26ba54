/*
 * Runnable that calls the fragment's finishEditing when run, so that step can be posted or
 * scheduled.
 */
package com.privenex.document.text.fragment;

final class RefreshRunnable implements Runnable {
    final TextEditorFragment fragment;

    RefreshRunnable(TextEditorFragment fragRef) {
        fragment = fragRef;
    }

    @Override
    public final void run() {
        this.fragment.finishEditing();
    }
}
