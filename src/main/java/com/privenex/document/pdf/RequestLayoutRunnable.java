/*
 * Runnable that asks the horizontal thumbnail panel for a new layout pass. The panel must be
 * non-null when it runs.
 */
package com.privenex.document.pdf;

final class RequestLayoutRunnable implements Runnable {
    final PdfEditorFragment fragment;

    RequestLayoutRunnable(PdfEditorFragment owner) {
        fragment = owner;
    }

    @Override
    public final void run() {
        fragment.thumbnailPanelHorizontal.requestLayout();
    }
}
