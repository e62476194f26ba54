/*
 * Receives the result of a printer lookup and shows it in the printer list. On success it stores
 * the returned token and has the activity parse the JSON into printerNames. It then puts a fresh
 * adapter over those names on the list, with the item click listener. On failure it shows a
 * centered load-failed message.
 */
package com.privenex.document.function.print;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import com.privenex.base.DebugLog;
import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

/**
 * 인쇄 data 처리를 위한 handler
 */
final class PrintDataHandler extends Handler
{
    final PrintActivity activity;

    PrintDataHandler( PrintActivity printActivity )
    {
        activity = printActivity;
    }

    @Override
    public void handleMessage( Message msg )
    {
        DebugLog.logDebug();
        // Message 1000 carries jsonData and token in its Bundle, and each becomes null when
        // absent. Message 1001 says the printers could not be read.
        if ( msg.what == 1000 )
        {
            DebugLog.logDebug();
            Bundle data = msg.getData();
            String jsonData = data.getString( "jsonData", null );
            // The stored token is replaced even when the message carries none, leaving
            // accountToken null.
            activity.accountToken = data.getString( "token", null );
            activity.parsePrinters( jsonData );
            // parsePrinters must run first, because the adapter is built over printerNames as that
            // call leaves it. A new adapter is created for every successful result.
            activity.printerAdapter = new ArrayAdapter<String>( activity.appContext, LayoutIds.printer_list_item, activity.printerNames );
            activity.printerList.setAdapter( activity.printerAdapter );
            activity.printerList.setOnItemClickListener( activity.itemClickListener );
        }
        else if ( msg.what == 1001 )
        {
            ToastHelper.showCenteredMessage( activity, StringIds.loadFailed );
        }
    }
}
