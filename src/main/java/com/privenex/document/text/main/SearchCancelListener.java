/*
 * When the search dialog is canceled, sets the activity's cancelled flag to true; the search
 * thread itself is not stopped here.
 */
package com.privenex.document.text.main;

import android.content.DialogInterface;

final class SearchCancelListener implements DialogInterface.OnCancelListener
{
    final SearchThread searchThread;

    SearchCancelListener(SearchThread thread)
    {
        super();
        searchThread = thread;
    }

    public final void onCancel(DialogInterface dialog)
    {
        searchThread.activity.setCancelled(true);
    }
}
