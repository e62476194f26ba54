/*
 * For any message, reads the current color from the owner's color panel and pushes it through
 * applyToEngine. Returning true marks the message as handled, so the Handler's own handleMessage
 * is not called.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.os.Handler;
import android.os.Message;

final class PanelMessageCallback implements Handler.Callback {
    final ShapeFormatPanel owner;

    PanelMessageCallback(ShapeFormatPanel owner) {
        this.owner = owner;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message msg) {
        int color = this.owner.colorPanel.getColor();
        this.owner.applyToEngine(color);
        return true;
    }
}
