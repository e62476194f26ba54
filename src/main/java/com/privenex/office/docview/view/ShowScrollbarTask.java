/*
 * Runnable posted by updateScroll that makes the scroll indicator visible, then arms its
 * auto-hide: it creates the shared hide handler and HideScrollbarTask on first run, otherwise
 * restarts the 1700 ms countdown.
 */
package com.privenex.office.docview.view;

import android.os.Handler;
import android.view.View;


final class ShowScrollbarTask implements Runnable {
    final ScrollIndicatorView owner;
    
    
    // Constructor
    ShowScrollbarTask(ScrollIndicatorView scrollIndicator) {
        this.owner = scrollIndicator;
    }
    
    
    @Override
    public final void run() {
        // Show this scroll-bar.
        owner.setVisibility(View.VISIBLE);
        // Prepare to hide this scroll-bar after a delay.
        if(null == owner.hideHandler) {
            owner.hideHandler = new Handler();
            owner.hideRunnable = new HideScrollbarTask(owner);
            owner.hideHandler.postDelayed(owner.hideRunnable, 1700);
        } else {
            owner.rescheduleHide();
        }
    }
}
