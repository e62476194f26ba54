package com.privenex.polarisoffice.entbiz.gd.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * Hears headphones being plugged in or out and passes the plug state ("state" extra: 0 out, 1 in)
 * to its handler as the message code.
 */
public class HeadsetBroadcastReceiver extends BroadcastReceiver {
    private Handler handler = null;

    public final void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (handler != null) {
            handler.sendEmptyMessage(intent.getIntExtra("state", 0));
        }
    }
}
