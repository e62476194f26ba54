/*
 * Applies mode switches queued by the check-change listener. Message 0 restores slide-position
 * mode with the type of the current label, and message 1 sets type 9 and number mode.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import android.os.Handler;
import android.os.Message;

final class SlideModeHandler extends Handler {

    final SlideBookmarkTabContent tabContent;

    SlideModeHandler(SlideBookmarkTabContent tabContent) {
        this.tabContent = tabContent;
    }

    @Override
    public final void handleMessage(Message msg) {
        // This is cleared first so that setSlideMode's setChecked calls queue no further message.
        tabContent.touchedByUser = false;
        if (msg.what == 0) {
            tabContent.setBookmarkType(tabContent.selectedSlide);
            tabContent.setSlideMode(true);
        } else
        if (msg.what == 1) {
            tabContent.bookmarkType = 9;
            tabContent.setSlideMode(false);
        }
    }
}
