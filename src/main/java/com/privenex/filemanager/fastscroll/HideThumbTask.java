/*
 * Posted by FastScroller.restartHideTimer; it runs three seconds after the last scroll or touch
 * and hides the thumb.
 */
package com.privenex.filemanager.fastscroll;

final class HideThumbTask implements Runnable
{
    final FastScroller owner;
    
    HideThumbTask(final FastScroller owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        this.owner.hideThumb();
    }
}
