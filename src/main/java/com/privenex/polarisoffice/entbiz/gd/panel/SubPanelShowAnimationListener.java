/*
 * Handles a sub panel's show animation. It hides the toolbar container while the animation runs,
 * and at the end shows the toolbar again, sets the manager as the listener of the sub panel at
 * selectedIndex and makes that panel visible.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.animation.Animation;

final class SubPanelShowAnimationListener implements
        android.view.animation.Animation.AnimationListener {
    final EditToolPanel manager;
    SubPanelShowAnimationListener(EditToolPanel manager) {
        this.manager = manager;
    }

    public final void onAnimationEnd(Animation animation) {
        // The cast below needs subPanels[selectedIndex] to be a BaseEditPanel, or it throws
        // ClassCastException.
        if (this.manager.toolbarContainer != null) {
            this.manager.toolbarContainer.setVisibility(0);
        }
        ((BaseEditPanel)manager.subPanels[this.manager.selectedIndex]).setListener(this.manager);
        this.manager.subPanels[this.manager.selectedIndex].setVisibility(0);
    }

    public final void onAnimationRepeat(Animation animation) {}

    public final void onAnimationStart(Animation animation) {
        this.manager.toolbarContainer.setVisibility(8);
    }

}
