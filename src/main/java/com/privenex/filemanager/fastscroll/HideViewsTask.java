/*
 * Posted 100 ms after FastScroller.release. It sets the thumb, the indicator and all four
 * indicator labels to GONE (8), so none of them takes layout space.
 */
package com.privenex.filemanager.fastscroll;

final class HideViewsTask implements Runnable
{
    final FastScroller owner;
    
    HideViewsTask(final FastScroller owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        this.owner.thumbButton.setVisibility(8);
        this.owner.indicatorLayout.setVisibility(8);
        this.owner.initialText.setVisibility(8);
        this.owner.typeText.setVisibility(8);
        this.owner.iconView.setVisibility(8);
        this.owner.sizeText.setVisibility(8);
    }
}
