/*
 * Touch filter for the two slide mode check boxes that marks a touch on an unchecked box as
 * started by the user, so the following check change switches modes.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import android.view.MotionEvent;
import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class SlideCheckTouchListener implements View.OnTouchListener {

    final SlideBookmarkTabContent tabContent;

    SlideCheckTouchListener(SlideBookmarkTabContent tabContent) {
        this.tabContent = tabContent;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        // touching an already checked box is consumed so it cannot be unchecked
        if (id == ViewIds.slideBookmarkCheckBox && tabContent.slideCheckBox.isChecked() || id == ViewIds.slideNumberCheckBox && tabContent.numberCheckBox.isChecked())
            return true;
        else {
            // Returning false lets the check box handle the touch and toggle as usual.
            tabContent.touchedByUser = true;
            return false;
        }
    }
}
