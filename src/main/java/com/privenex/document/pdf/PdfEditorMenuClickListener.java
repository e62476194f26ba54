/*
 * Click listener for the action bar's insert button. It hides the soft keyboard, then asks the
 * action bar to show the popup for the clicked view.
 */
package com.privenex.document.pdf;

import android.view.View;

final class PdfEditorMenuClickListener implements View.OnClickListener {
    final PdfEditorActionBar pdfEditorMenu;

    PdfEditorMenuClickListener(PdfEditorActionBar pdfEditorMenu) {
        this.pdfEditorMenu = pdfEditorMenu;
    }

    @Override
    public final void onClick(View v) {
        this.pdfEditorMenu.fragment.hideSoftKeyboard(true);
        this.pdfEditorMenu.showPopup(v);
    }
}
