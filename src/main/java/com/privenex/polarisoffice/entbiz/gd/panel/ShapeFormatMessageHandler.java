/*
 * Forwards message code 1 to the owner's line listener, passing arg1 as the index to
 * onArrowChanged, and drops every other code. The no-argument Handler constructor binds it to the
 * looper of the thread that creates it.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.os.Handler;
import android.os.Message;

final class ShapeFormatMessageHandler extends Handler {
    final ShapeFormatPanel owner;

    ShapeFormatMessageHandler(ShapeFormatPanel owner) {
        this.owner = owner;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        int arg1 = msg.arg1;
        switch (msg.what) {
            case 1:
                this.owner.lineListener.onArrowChanged(arg1);
                return;
            default:
                return;
        }
    }
}
