/*
 * Memo dialog listener that acts only on dismissal, when it hides the fragment's annotation editor
 * by passing true. Confirm and cancel do nothing here.
 */
package com.privenex.document.pdf;

import com.privenex.common.memo.MemoDialogListener;

final class PdfEventListener implements MemoDialogListener {
    final PdfEditorFragment fragment;

    PdfEventListener(PdfEditorFragment owner) {
        fragment = owner;
    }

    @Override
    public final void onConfirm() { }

    @Override
    public final void onCancel() { }

    @Override
    public final void onDismissed() {
        fragment.hideAnnotEditor(true);
    }
}
