/*
 * Reacts to the edit tool panel's hide animation. At the start it hides the toolbar container, and
 * at the end it hides the panel layout and makes the hosting app visible again. It then restores
 * views that depend on document type and orientation: sheet tabs, the action bar and ruler, and
 * the slide list.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.content.res.Configuration;
import android.view.animation.Animation;

import com.privenex.document.slide.PPTMainFragment;
import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.office.EngineEvent;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.sheet.event.SheetTabEvent;
import com.solmetro.launcher.HostingApp;

final class PanelHideAnimationListener implements
        android.view.animation.Animation.AnimationListener {
    final EditToolPanel manager;

    PanelHideAnimationListener(EditToolPanel manager) {
        this.manager = manager;
    }

    public final void onAnimationEnd(Animation animation) {
        if (this.manager.panelLayout != null) {
            // GONE instead of INVISIBLE, so the panel's space is freed once the slide-out ends.
            this.manager.panelLayout.setVisibility(8);
        }
        HostingApp.getInstance().setVisible(true, false);
        // For doc type 2 the fragment is cast to SheetEditorFragment, so that type must belong to
        // a sheet editor; its sheet tabs are shown again.
        if (this.manager.fragment.getDocumentConfig().getDocType() == 2) {
            ((SheetEditorFragment)this.manager.fragment).handleEvent(SheetTabEvent.SHOW);
        }
        // The action bar refresh and ruler restore run only when isPortrait is false and an action
        // bar exists.
        if ((!this.manager.isPortrait) && (((EvBaseViewerFragment)this.manager.fragment).getActionBar() != null)) {
            ((EvBaseViewerFragment)this.manager.fragment).getActionBar().refresh();
            this.manager.fragment.execute(EngineEvent.ON_SHOW_RULER_RESTORE, 0, 0, 0, 0, new Object[0]);
        }

        // Slide fragments get their slide list back only in landscape orientation.
        if(manager.fragment instanceof PPTMainFragment){
            PPTMainFragment pptMainFragment = ((PPTMainFragment)manager.fragment);
            if(pptMainFragment.getOrientation() == Configuration.ORIENTATION_LANDSCAPE){
                pptMainFragment.showSlideList();
            }
        }
    }

    public final void onAnimationRepeat(Animation animation) {}

    public final void onAnimationStart(Animation animation) {
        if (this.manager.toolbarContainer != null) {
            this.manager.toolbarContainer.setVisibility(8);
        }
    }

}
