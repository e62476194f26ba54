package com.privenex.document.extension.actionbar;

import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.ShapeSketchView;
import com.privenex.util.DisplayUtil;

// Shows the pen toolbar and restores the selected pen button.
final class ShowToolbarRunnable implements Runnable {

    final PenToolbar owner;

    ShowToolbarRunnable(PenToolbar penToolbar) {
        owner = penToolbar;
    }

    @Override
    public final void run() {
        // Enable the native pen-draw layer if it is not already active.
        if (!EvInterface.getInterface().IsPenDrawFrameShow()) {
            // Only turned on when the frame is hidden, so an already shown layer is not switched
            // again.
            EvInterface.getInterface().ISetInfraPenShow(true);
        }

        // Adjust button sizes for the current orientation.
        boolean isLandscape = owner.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        owner.setButtonSizes(isLandscape);

        // Reveal the pen options scroll and enable all toolbar buttons.
        owner.toolbarScrollView.setVisibility(View.VISIBLE);
        owner.setButtonsEnabled(true);
        owner.penToggleButton.setSelected(true);

        // Apply the button visibility for the display type and document type.
        if (DisplayUtil.isPhone(owner.activity)) {
            // On phones the delete-table button is always hidden. Document type 2 also hides table
            // draw, on phones and other devices alike.
            owner.deleteTableButton.setVisibility(View.GONE);
            if (owner.documentType == 2) {
                owner.tableDrawButton.setVisibility(View.GONE);
                owner.deleteTableButton.setVisibility(View.GONE);
            }
        } else if (owner.documentType == 2) {
            owner.tableDrawButton.setVisibility(View.GONE);
            owner.deleteTableButton.setVisibility(View.GONE);
        }

        // Lazy-initialise the shape-draw canvas on first use.
        if (owner.shapeDrawView == null) {
            // Both fields are set together, but only shapeDrawView is tested, so the container is
            // looked up once per view creation.
            owner.shapeContainer = (FrameLayout) owner.activity.findViewById(ViewIds.shapeDrawContainer);
            owner.shapeDrawView = new ShapeSketchView(owner.documentFragment);
        }

        // Restore the previously selected pen button and show its option panel.
        int selectedButtonId;
        if (DisplayUtil.isPhone(owner.activity)) {
            // Precondition: a button in the group must be checked. With none checked the id is -1,
            // the lookup yields null and setSelected throws.
            selectedButtonId = owner.penGroup.getCheckedRadioButtonId();
            owner.penGroup.findViewById(selectedButtonId).setSelected(true);
        } else {
            selectedButtonId = owner.penGroupSecondary.getCheckedRadioButtonId();
            owner.penGroupSecondary.findViewById(selectedButtonId).setSelected(true);
        }
        // The options panel is shown before the selected option is applied to it.
        owner.showPenOptions();
        owner.selectView(selectedButtonId);
    }
}
