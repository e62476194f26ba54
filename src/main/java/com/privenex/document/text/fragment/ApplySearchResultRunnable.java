/*
 * Runs on the layout handler after ReplaceAndFindNextThread has searched, and before
 * SearchFinishRunnable. It moves the overlay view to the page that holds the match and rewrites
 * the thread's result in place, so the finish step reads the page-local value.
 */
package com.privenex.document.text.fragment;

import com.privenex.porting.MdmVendorPolicy;

final class ApplySearchResultRunnable implements Runnable {
    final ReplaceAndFindNextThread searchThread;

    ApplySearchResultRunnable(ReplaceAndFindNextThread owner) {
        super();
        this.searchThread = owner;
    }

    @Override
    public final void run() {
        // When the overlay already shows currentLine, nothing changes and result goes on as
        // findNext returned it, -1 included.
        if (this.searchThread.fragment.overlayView.getPageIndex() != this.searchThread.fragment.currentLine) {
            // The result is shifted by the character count of page currentLine. After the bounds
            // are recalculated, the page that holds the shifted offset becomes currentLine and the
            // result is made local to that page.
            this.searchThread.result += this.searchThread.fragment.overlayView.getPageCharCount(this.searchThread.fragment.currentLine);
            this.searchThread.fragment.overlayView.setPageIndex(this.searchThread.fragment.currentLine);
            this.searchThread.fragment.overlayView.recalcPageBounds();
            final int line = this.searchThread.fragment.overlayView.getPageOfOffset(this.searchThread.result);
            if (line != this.searchThread.fragment.currentLine) {
                this.searchThread.fragment.currentLine = line;
            }
            this.searchThread.result = this.searchThread.fragment.overlayView.getPageLocalOffset(this.searchThread.result);
            this.searchThread.fragment.overlayView.goToPage(this.searchThread.fragment.currentLine, false);
        }
        if (MdmVendorPolicy.hasPolicyH()) {
            MdmVendorPolicy.loadPolicyH();
        }
    }
}
