/*
 * Runs when an action completes on a ShapeFormatPanel. It resyncs the wheel state and the line
 * button with the shape, then hides the fill panel if it is showing. Each owner control is
 * null-checked, so missing controls are skipped.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import com.privenex.polarisoffice.entbiz.gd.panel.kit.ActionCallback;

final class PanelCloseListener implements ActionCallback {
    final ShapeFormatPanel owner;

    PanelCloseListener(ShapeFormatPanel owner) {
        this.owner = owner;
    }

    @Override // com.privenex.polarisoffice.entbiz.gd.panel.kit.ActionCallback
    public final void onAction() {
        if (this.owner.wheelButton != null) {
            this.owner.updateWheelState();
        }
        if (this.owner.lineButton != null) {
            this.owner.lineButton.refreshFromShape();
        }
        if (this.owner.fillPanel != null && this.owner.fillPanel.isShown()) {
            this.owner.fillPanel.hide();
        }
    }
}
