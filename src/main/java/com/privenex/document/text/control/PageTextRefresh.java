/*
 * Loads the current page into the view and then takes down the loading state, all on the UI side.
 * It reads pageIndex and pagedText from the control held by the FileOpenThread and pushes text,
 * selection and layout back into that control.
 */
package com.privenex.document.text.control;

import com.privenex.document.text.TextViewHost;

final class PageTextRefresh implements Runnable {
    final FileOpenThread ctrl;

    PageTextRefresh(final FileOpenThread ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public final void run() {
        if (this.ctrl.ctrl.pageIndex >= this.ctrl.ctrl.pagedText.getPageCount()) {
            // Past the last page: start again from the first one
            this.ctrl.ctrl.pageIndex = 0;
            this.ctrl.resetPages();
        }
        this.ctrl.ctrl.pagedText.rebuildWindow(this.ctrl.ctrl.pageIndex);
        final String text = this.ctrl.ctrl.pagedText.readText(this.ctrl.ctrl.pageIndex);
        // The end-of-document flag is set only when the cursor count is 0, the index is the last
        // page and that page reads as empty; any other case clears it.
        if (this.ctrl.count == 0 && this.ctrl.ctrl.pageIndex == this.ctrl.ctrl.pagedText.getPageCount() - 1 && text.equals("")) {
            this.ctrl.ctrl.endOfDocument = true;
        }
        else {
            this.ctrl.ctrl.endOfDocument = false;
        }
        this.ctrl.ctrl.setText(text);
        this.ctrl.ctrl.loadNeighborPages(this.ctrl.ctrl.pageIndex);
        try {
            // A saved cursor past the end of the new text throws, so the selection falls back to
            // the start.
            this.ctrl.ctrl.setSelection(this.ctrl.count);
        }
        catch (IndexOutOfBoundsException ex) {
            this.ctrl.ctrl.setSelection(0);
        }
        this.ctrl.ctrl.recalcPageBounds();
        this.ctrl.ctrl.updateTotalHeight();
        ((TextViewHost)this.ctrl.ctrl.document).finishEditing();
        this.ctrl.ctrl.setSinglePage(false);
        ((TextViewHost)this.ctrl.ctrl.document).hideProgress();
        this.ctrl.ctrl.progressDialog.dismiss();
        // The cache check is posted rather than called, so it runs after this refresh has
        // returned.
        this.ctrl.ctrl.uiHandler.post(new PageStateCheck(this));
        this.ctrl.ctrl.setInputLocked(false);
        this.ctrl.ctrl.clearSuppressScroll();
        ((TextViewHost)this.ctrl.ctrl.document).updateMenu();
    }
}
