/*
 * While the scroll thumb is held, scrolls the overlay to the thumb position over a track of
 * editorHeight minus thumbHeight; for example, 1000 - 100 gives 900.
 */
package com.privenex.document.text.fragment;

final class DragScrollRunnable implements Runnable {
    final TextEditorFragment fragment;

    DragScrollRunnable(final TextEditorFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        if (this.fragment.scrollThumbButton.isPressed()) {
            this.fragment.overlayView.scrollToFraction(this.fragment.scrollThumbPos, this.fragment.editorHeight - this.fragment.thumbHeight);
        }
    }
}
