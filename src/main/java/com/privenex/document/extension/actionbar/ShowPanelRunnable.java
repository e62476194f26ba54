package com.privenex.document.extension.actionbar;

import android.content.res.Configuration;
import android.view.View;

import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

// Shows the pen options panel and restores the selected pen button.
final class ShowPanelRunnable implements Runnable {

    final PenToolbarController owner;

    ShowPanelRunnable(PenToolbarController penToolbarController) {
        owner = penToolbarController;
    }

    @Override
    public final void run() {
        // Enable the native pen-draw layer if it is not already active.
        if (!EvInterface.getInterface().IsPenDrawFrameShow()) {
            EvInterface.getInterface().ISetInfraPenShow(true);
        }

        // Adjust button sizes for the current orientation.
        boolean isLandscape = owner.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        owner.setButtonSize(isLandscape);

        // Reveal the pen options scroll and enable all toolbar buttons.
        owner.penToggleButton.setSelected(true);
        // Focus moves to the pen toggle before the options scroll is revealed.
        owner.penToggleButton.requestFocus();
        owner.penOptionsScroll.setVisibility(View.VISIBLE);
        owner.setButtonsEnabled(true);

        // Restore the previously selected pen button and show its option panel.
        // The eraser buttons fall back to the last selected button.
        int selectedButtonId;
        if (DisplayUtil.isPhone(owner.activity)) {
            selectedButtonId = owner.leftRadioGroup.getCheckedRadioButtonId();
            // Eraser and erase-all are never restored as the selection. lastSelectedButtonId is
            // used in their place, on phones and on other devices.
            if (selectedButtonId == ViewIds.eraserButton || selectedButtonId == ViewIds.eraseAllButton) {
                selectedButtonId = owner.lastSelectedButtonId;
            }
            // Precondition: the group or lastSelectedButtonId must yield a real id. Otherwise the
            // lookup returns null and setSelected throws.
            owner.leftRadioGroup.findViewById(selectedButtonId).setSelected(true);
        } else {
            selectedButtonId = owner.rightRadioGroup.getCheckedRadioButtonId();
            if (selectedButtonId == ViewIds.eraserButton || selectedButtonId == ViewIds.eraseAllButton) {
                selectedButtonId = owner.lastSelectedButtonId;
            }
            owner.rightRadioGroup.findViewById(selectedButtonId).setSelected(true);
        }
        // Options are loaded before the selected option is applied.
        owner.loadPenOptions();
        owner.onClick(owner.activity.findViewById(selectedButtonId));
    }
}
