package com.privenex.polarisoffice.entbiz.gd.panel;

import android.os.Handler;
import android.os.Message;

/**
 * Only arg1 of each message is used: the primary panel is refreshed first, then the value is
 * applied.
 */
final class PrimaryPanelHandler extends Handler {

    final EditPanelController owner;

    PrimaryPanelHandler(final EditPanelController controller) {
        owner = controller;
    }

    @Override
    public final void handleMessage(final Message msg) {
        owner.primaryPanel.refresh();
        EditPanelController.applyPrimaryValue(msg.arg1);
    }
}
