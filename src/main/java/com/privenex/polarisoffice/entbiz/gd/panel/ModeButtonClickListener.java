/*
 * Scrolls the symbol panel to one grid section when a mode button is clicked. Button n always
 * scrolls to gridViews[n - 1], but which buttons respond depends on controller.viewMode. In mode 0
 * all eight respond, in mode 1 button 4 is ignored, and in mode 2 only buttons 1, 2, 3 and 6
 * respond. Any other id or view mode does nothing.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ModeButtonClickListener implements View.OnClickListener {

    final SymbolCategoryPanel controller;

    ModeButtonClickListener(SymbolCategoryPanel controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();

        // Mode 0 handles all eight buttons, so gridViews must hold at least eight entries.
        if (this.controller.viewMode == 0) {
            if (id == ViewIds.modeButton1) {
                controller.panelController.scrollToView(controller.gridViews[0]);
            } else if (id == ViewIds.modeButton2) {
                controller.panelController.scrollToView(controller.gridViews[1]);
            } else if (id == ViewIds.modeButton3) {
                controller.panelController.scrollToView(controller.gridViews[2]);
            } else if (id == ViewIds.modeButton4) {
                controller.panelController.scrollToView(controller.gridViews[3]);
            } else if (id == ViewIds.modeButton5) {
                controller.panelController.scrollToView(controller.gridViews[4]);
            } else if (id == ViewIds.modeButton6) {
                controller.panelController.scrollToView(controller.gridViews[5]);
            } else if (id == ViewIds.modeButton7) {
                controller.panelController.scrollToView(controller.gridViews[6]);
            } else if (id == ViewIds.modeButton8) {
                controller.panelController.scrollToView(controller.gridViews[7]);
            }
            return;
        } else if (controller.viewMode == 1) {
            if (id == ViewIds.modeButton1) {
                controller.panelController.scrollToView(controller.gridViews[0]);
            } else if (id == ViewIds.modeButton2) {
                controller.panelController.scrollToView(controller.gridViews[1]);
            } else if (id == ViewIds.modeButton3) {
                controller.panelController.scrollToView(controller.gridViews[2]);
            } else if (id == ViewIds.modeButton5) {
                controller.panelController.scrollToView(controller.gridViews[4]);
            } else if (id == ViewIds.modeButton6) {
                controller.panelController.scrollToView(controller.gridViews[5]);
            } else if (id == ViewIds.modeButton7) {
                controller.panelController.scrollToView(controller.gridViews[6]);
            } else if (id == ViewIds.modeButton8) {
                controller.panelController.scrollToView(controller.gridViews[7]);
            }
            return;
        } else if (controller.viewMode == 2) {
            if (id == ViewIds.modeButton1) {
                controller.panelController.scrollToView(controller.gridViews[0]);
            } else if (id == ViewIds.modeButton2) {
                controller.panelController.scrollToView(controller.gridViews[1]);
            } else if (id == ViewIds.modeButton3) {
                controller.panelController.scrollToView(controller.gridViews[2]);
            } else if (id == ViewIds.modeButton6) {
                controller.panelController.scrollToView(controller.gridViews[5]);
            }
            return;
        }
    }
}
