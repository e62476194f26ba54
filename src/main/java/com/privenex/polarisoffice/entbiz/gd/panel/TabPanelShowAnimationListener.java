package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.animation.Animation;

/**
 * Runs while the selected main panel animates in. The toolbar is hidden for the animation and
 * shown again when it ends.
 */
final class TabPanelShowAnimationListener implements
        android.view.animation.Animation.AnimationListener {
    final EditToolPanel manager;
    TabPanelShowAnimationListener(EditToolPanel manager) {
        this.manager = manager;
    }

    /**
     * The panel at selectedIndex must be a BaseEditPanel, or the cast throws. Its listener is
     * attached before the panel becomes visible; a panel built before reads the document again.
     */
    public final void onAnimationEnd(Animation animation) {
        if (this.manager.toolbarContainer != null) {
            this.manager.toolbarContainer.setVisibility(0);
        }
        ((BaseEditPanel)manager.panels[manager.selectedIndex]).setListener(this.manager);
        this.manager.panels[this.manager.selectedIndex].setVisibility(0);
        this.manager.refresh();
    }

    public final void onAnimationRepeat(Animation animation) {}

    public final void onAnimationStart(Animation animation) {
        this.manager.toolbarContainer.setVisibility(8);
    }

}
