/*
 * Posted by onShow to show the content panel again after the current message, but only when the
 * panel exists and slide-show mode is on.
 */
package com.privenex.document.slide.popup;

import com.privenex.util.DisplayUtil;

final class UpdateRunnable implements Runnable {

    final MemoNavigator owner;
    
    UpdateRunnable(MemoNavigator owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.contentPanel != null && DisplayUtil.isSlideShowMode(owner.activity))
            owner.contentPanel.show();
    }
}
