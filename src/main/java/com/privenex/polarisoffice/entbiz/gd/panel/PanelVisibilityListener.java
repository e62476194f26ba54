/*
 * Reacts to a new selection value. It first refreshes the owner's effect button when there is one.
 * Selection 0 then disables the wheel, and any other value recomputes the wheel's state through
 * updateWheelState.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelValueListener;

final class PanelVisibilityListener implements PanelValueListener {
    final ShapeFormatPanel owner;

    PanelVisibilityListener(ShapeFormatPanel owner) {
        this.owner = owner;
    }

    @Override // com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelValueListener
    public final void applyValue(int selection) {
        if (this.owner.effectButton != null) {
            this.owner.effectButton.refresh();
        }
        if (selection == 0) {
            this.owner.setWheelEnabled(false);
        } else {
            this.owner.updateWheelState();
        }
    }
}
