/*
 * A Handler created by the pen options view that keeps a reference to it; handleMessage only reads
 * the message code.
 */
package com.privenex.common.widget.marker;

import android.os.Handler;
import android.os.Message;

final class PenDrawHandler extends Handler
{
    final PenDrawOptionsView penView;

    PenDrawHandler(PenDrawOptionsView view) {
        penView = view;
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
    }
}
