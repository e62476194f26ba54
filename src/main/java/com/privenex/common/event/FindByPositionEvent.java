/*
 * Broadcast receiver that holds an optional PositionListener and reads it on each broadcast only
 * when one is set.
 */
package com.privenex.common.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FindByPositionEvent extends BroadcastReceiver
{
    private PositionListener listener;

    @Override
    public void onReceive(Context context, Intent Id)
    {
        if(listener != null)
        {
            PositionListener positionListener = listener;
        }
    }
}
