/*
 * Runnable that calls the fragment's hideProgress, so that call can be posted to a handler.
 */
package com.privenex.document.text.fragment;

final class MethodRunnable implements Runnable {
    final TextEditorFragment fragment;

    MethodRunnable(TextEditorFragment fragRef) {
        fragment = fragRef;
    }

    @Override
    public final void run() {
        fragment.hideProgress();
    }
}
