/*
 * Opens page settings for a tapped row, titled with the ListItem at the same position in the
 * activity's tempList.
 */
package com.privenex.document.function.print;

import android.view.View;
import android.widget.AdapterView;

import com.privenex.base.DebugLog;
import com.privenex.common.ListItem;

/**
 * List item click event 처리를 위한 listener
 */
final class PrinterListItemClickListener implements AdapterView.OnItemClickListener
{
    final PrintActivity activity;

    PrinterListItemClickListener( PrintActivity printActivity )
    {
        activity = printActivity;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id )
    {
        // The position indexes tempList directly, so its entries must be ListItem objects in the
        // same order as the list rows.
        ListItem item = (ListItem) activity.tempList.get( position );
        new StringBuilder( "List Click position  = " ).append( position ).append( "String = " ).append( item.getTitle() );
        DebugLog.logInfo();

        String printerName = item.getTitle();
        activity.showPageSettings( printerName );
    }
}
