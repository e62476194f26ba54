/*
 * Turns a user toggle of either slide check box into a message for the tab's handler: 0 for
 * slide-position mode and 1 for slide-number mode.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import android.widget.CompoundButton;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class SlideCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final SlideBookmarkTabContent tabContent;

    SlideCheckChangeListener(SlideBookmarkTabContent tabContent) {
        this.tabContent = tabContent;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        // A change that no touch preceded, such as one of setSlideMode's own setChecked calls,
        // sends nothing.
        if (id == ViewIds.slideBookmarkCheckBox && tabContent.touchedByUser)
            tabContent.handler.sendEmptyMessage(0);
        else
            if (id == ViewIds.slideNumberCheckBox && tabContent.touchedByUser)
                tabContent.handler.sendEmptyMessage(1);
    }
}
