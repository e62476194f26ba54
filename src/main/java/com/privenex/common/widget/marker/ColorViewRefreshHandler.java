/*
 * Redraws a marker color view when a message with code 1 reaches this handler; any other code is
 * ignored.
 */
package com.privenex.common.widget.marker;

import android.os.Handler;
import android.os.Message;

final class ColorViewRefreshHandler extends Handler
{
    final MarkerColorImageView colorView;

    ColorViewRefreshHandler(MarkerColorImageView imageView) {
        colorView = imageView;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1) {
            colorView.invalidate();
        }
    }
}
