/*
 * Hides the video surface and stops playback. It also puts back the document's modified state that
 * was saved when playback started.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.view.View;

import com.privenex.office.EngineEvent;
import com.privenex.office.evengine.EvInterface;

final class HideVideoRunnable implements Runnable {
    final VideoFrameLayout layout;

    HideVideoRunnable(VideoFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        // The videoShown guard makes a second run a no-op, so the document state is never restored
        // twice.
        if (this.layout.videoShown) {
            this.layout.videoView.setVisibility(View.GONE);
            this.layout.holder.setVisibility(View.GONE);

            this.layout.videoShown = false;

            this.layout.setPlayState(0);
            // Restore the modified state saved when playback started
            if (this.layout.activity != null) {
                EvInterface evInterface = EvInterface.getInterface();
                if (evInterface != null) {
                    // engineFlag holds the modified state read before playback, so a document that
                    // was modified is marked modified again.
                    EvInterface.getInterface().ISetForceDocumentModified(this.layout.engineFlag);
                    if (this.layout.engineFlag) {
                        // Only a document that was modified restarts the recovery timer.
                        this.layout.viewerFragment.execute(EngineEvent.ON_RECOVERY_RESET_TIMER, 0, 0, 0, 0, new Object[0]);
                    }
                }
            }

            // The layout itself is hidden last, after the child views and the play state are
            // reset.
            this.layout.setVisibility(View.GONE);
        }
    }
}
