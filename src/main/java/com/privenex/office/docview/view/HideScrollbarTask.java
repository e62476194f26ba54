package com.privenex.office.docview.view;


final class HideScrollbarTask implements Runnable {
    final ScrollIndicatorView owner;
    
    
    // Constructor
    HideScrollbarTask(ScrollIndicatorView scrollIndicator) {
        this.owner = scrollIndicator;
    }
    
    
    // Hide this scroll-bar.
    @Override
    public final void run() {
        // If this is dragging, reschedule this task. Otherwise, simply hide it.
        // (note that we need to wait until the dragging operation ends)
        if(owner.dragging) {
            // While dragging, the hide keeps being postponed by 1700 ms. It happens only after the
            // drag ends.
            owner.hideHandler.removeCallbacks(this);
            owner.hideHandler.postDelayed(this, 1700);
        } else {
            owner.hide();
        }
    }
}
