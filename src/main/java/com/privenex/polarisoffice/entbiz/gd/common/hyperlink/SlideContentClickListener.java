/*
 * Click handler for the slide tab's own OK button; it forwards the click to the tab's
 * confirmListener and does nothing when none is set.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import android.view.View;

final class SlideContentClickListener implements View.OnClickListener {

    final SlideBookmarkTabContent tabContent;

    SlideContentClickListener(SlideBookmarkTabContent tabContent) {
        this.tabContent = tabContent;
    }

    @Override
    public final void onClick(View v) {
        if (tabContent.confirmListener != null)
            tabContent.confirmListener.onConfirm();
    }
}
