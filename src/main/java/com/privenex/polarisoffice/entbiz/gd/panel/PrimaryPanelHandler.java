package com.privenex.polarisoffice.entbiz.gd.panel;

import android.os.Handler;
import android.os.Message;

/**
 * Only arg1 of each message is used: the align buttons are cleared first, then the value is
 * applied.
 */
final class PrimaryPanelHandler extends Handler {

    final EditPanelController owner;

    PrimaryPanelHandler(final EditPanelController controller) {
        owner = controller;
    }

    @Override
    public final void handleMessage(final Message msg) {
        owner.alignButtons.clearSelection();
        EditPanelController.applyAlign(msg.arg1);
    }
}
