/*
 * Runs on the main handler after a search. It moves the overlay to the fragment's currentLine page
 * when another page is showing, then loads policy H when present.
 */
package com.privenex.document.text.fragment;

import com.privenex.porting.MdmVendorPolicy;

final class FindResultRunnable implements Runnable {
    final FindTextThread task;

    FindResultRunnable(final FindTextThread task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (this.task.fragment.overlayView.getPageIndex() != this.task.fragment.currentLine) {
            this.task.fragment.overlayView.goToPage(this.task.fragment.currentLine, false);
        }
        if (MdmVendorPolicy.hasPolicyH()) {
            MdmVendorPolicy.loadPolicyH();
        }
    }
}
