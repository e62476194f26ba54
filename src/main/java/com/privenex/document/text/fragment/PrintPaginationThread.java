/*
 * Starts pagination on a background thread, reusing the fragment's paginator or building a
 * TextPaginator when none is set.
 */
package com.privenex.document.text.fragment;

import com.privenex.document.text.editsupport.TextPaginator;

final class PrintPaginationThread extends Thread {
    final TextEditorFragment fragment;

    PrintPaginationThread(final TextEditorFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        if (this.fragment.paginator == null) {
            this.fragment.paginator = new TextPaginator(this.fragment.overlayView);
        }
        // The flag is cleared before starting, so a cancel left over from an earlier run does not
        // stop this one.
        this.fragment.cancelled = false;
        this.fragment.longPressTimer.start();
        this.fragment.paginator.start();
    }
}
