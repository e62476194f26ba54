/*
 * Broadcast receiver that passes each received intent's action string to the SdCardListener set
 * through setSdCardListener; with no listener set, broadcasts are ignored.
 */
package com.privenex.common.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SdCardEvent extends BroadcastReceiver
{
    private SdCardListener listener;

    public final void setSdCardListener(SdCardListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent Id)
    {
        if(listener != null)
            listener.isSdCardAction(Id.getAction());
    }
}
