/*
 * Handles a tap on a printer row. It reads the object at the same position in the activity's
 * printersArray, stores that object's id in printerId, and opens page settings titled with its
 * displayName.
 */
package com.privenex.document.function.print;

import android.view.View;
import android.widget.AdapterView;

import com.privenex.base.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Printer json item click event 처리를 위한 listener
 */
final class PrinterJsonItemClickListener implements AdapterView.OnItemClickListener
{
    final PrintActivity activity;
    PrinterJsonItemClickListener( PrintActivity printActivity )
    {
        activity = printActivity;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id )
    {
        JSONObject printer = null;
        try
        {
            // The list position indexes printersArray directly, so the rows must be in the same
            // order as the array.
            printer = activity.printersArray.getJSONObject( position );
            activity.printerId = printer.getString( "id" );
        }
        catch ( JSONException ex )
        {
            new Throwable().getStackTrace();
            DebugLog.logError();
        }

        // If only the id lookup failed, printer is still set, so page settings open with printerId
        // left at its previous value. If the object itself couldn't be read, nothing opens.
        if ( printer != null )
        {
            try
            {
                String printerName = printer.getString( "displayName" );
                activity.showPageSettings( printerName );
            }
            catch ( JSONException ex )
            {
                new Throwable().getStackTrace();
                DebugLog.logError();
            }
        }
    }
}
