/*
 * When the fragment is not editable and isMobilnetOrDefault returns false, switches the view
 * switcher to its next child. It then scrolls the overlay by one pixel and gives the overlay
 * focus.
 */
package com.privenex.document.text.fragment;

import com.privenex.porting.MdmVendorPolicy;

final class ShowNextScrollRunnable implements Runnable {
    final TextEditorFragment fragment;
    
    ShowNextScrollRunnable(final TextEditorFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        if (!this.fragment.isEditable() && !MdmVendorPolicy.isMobilnetOrDefault()) {
            this.fragment.viewSwitcher.showNext();
            this.fragment.overlayView.scrollBy(0, 1);
            this.fragment.overlayView.requestFocus();
        }
    }
}
