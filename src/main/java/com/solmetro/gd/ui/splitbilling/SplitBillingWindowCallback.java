package com.solmetro.gd.ui.splitbilling;

import android.support.v7.view.WindowCallbackWrapper;
import android.view.Window;

/**
 * Window callback of a split billing alert: passes every call on to the window's own callback and
 * lets the alert bring itself to the front again.
 */
abstract class SplitBillingWindowCallback extends WindowCallbackWrapper {

    SplitBillingWindowCallback(Window.Callback wrapped) {
        super(wrapped);
    }

    public abstract void bringDialogToFront();
}
