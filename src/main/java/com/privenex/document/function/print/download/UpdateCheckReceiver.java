/*
 * Starts a new UpdateCheckThread with the receiving context on every broadcast it gets. Each
 * broadcast starts its own thread, whatever its action, so the check runs outside onReceive.
 */
package com.privenex.document.function.print.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privenex.base.DebugLog;
import com.privenex.document.function.print.UpdateCheckThread;

/**
 * 업데이트 확인을 위한 receiver
 */
public class UpdateCheckReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive( Context context, Intent intent )
    {
        new StringBuilder( "update check receiver start : " ).append( intent.getAction() );
        DebugLog.logDebug();
        UpdateCheckThread updateCheckThread = new UpdateCheckThread( context );
        updateCheckThread.start();
    }
}
