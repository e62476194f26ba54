/*
 * Runnable that moves an adapter view's selection to the thumbnail adapter's selected position,
 * doing nothing when either the view or the adapter is null.
 */
package com.privenex.document.pdf;

import android.widget.AdapterView;

final class AdapterSelectRunnable implements Runnable {
    private final AdapterView v;
    final PdfEditorFragment fragment;

    AdapterSelectRunnable(PdfEditorFragment owner, AdapterView view) {
        fragment = owner;
        this.v = view;
    }

    @Override
    public final void run() {
        if (v != null) {
            if (fragment.thumbnailAdapter != null) {
                v.setSelection(fragment.thumbnailAdapter.getSelectedPosition());
            }
        }
    }
}
