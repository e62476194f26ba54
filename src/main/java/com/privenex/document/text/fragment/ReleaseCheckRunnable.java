/*
 * Hides the scroll thumb unless it is still pressed, so a thumb being dragged stays visible.
 */
package com.privenex.document.text.fragment;

final class ReleaseCheckRunnable implements Runnable {
    final TextEditorFragment fragment;

    ReleaseCheckRunnable(final TextEditorFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        if (!this.fragment.scrollThumbButton.isPressed()) {
            this.fragment.hideScrollThumb();
        }
    }
}
