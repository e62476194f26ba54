/*
 * Shows or hides the SheetView singleton when run, using the flag fixed at construction; run never
 * reads the stored fragment.
 */
package com.privenex.office.baseframe;

import com.privenex.engine.api.edit.SheetView;

final class BooleanRunnable implements Runnable {
    final EvBaseEditorFragment fragment;
    private final boolean flag;
    BooleanRunnable(EvBaseEditorFragment fragment, boolean flag) {
        this.fragment = fragment;
        this.flag = flag;
    }

    @Override
    public final void run() {
        SheetView.getInstance().setShown(flag);
    }
}
