/*
 * When the fragment holds paper info, passes it with the fragment's paper mask to the PaperManager
 * singleton and then calls setPageDownOnPageBuffering; otherwise it does nothing.
 */
package com.privenex.office.baseframe;

import com.privenex.engine.api.g.PaperManager;

final class DocOpenRunnable implements Runnable {
    final EvBaseEditorFragment fragment;
    DocOpenRunnable(EvBaseEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.paperInfo != null) {
            PaperManager.getInstance().setPaperInfo(fragment.paperMask, fragment.paperInfo);
            fragment.setPageDownOnPageBuffering();
        }
    }
}
