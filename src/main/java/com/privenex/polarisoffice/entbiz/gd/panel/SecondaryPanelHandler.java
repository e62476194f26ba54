package com.privenex.polarisoffice.entbiz.gd.panel;

import android.os.Handler;
import android.os.Message;

/**
 * Only arg1 of each message is used: the distribute buttons are cleared first, then the value is
 * applied.
 */
final class SecondaryPanelHandler extends Handler {

    final EditPanelController owner;

    SecondaryPanelHandler(final EditPanelController controller) {
        owner = controller;
    }

    @Override
    public final void handleMessage(final Message msg) {
        owner.distributeButtons.clearSelection();
        EditPanelController.applyDistribute(msg.arg1);
    }
}
