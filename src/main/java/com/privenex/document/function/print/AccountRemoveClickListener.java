/*
 * Handles taps on rows of the account menu, using each view id as a row position. The first rows
 * belong to the device's Google accounts and only show a message saying they can't be removed
 * here. The next accountCount rows belong to added accounts. Tapping one of those drops its token,
 * deletes its row from the Account table and shows the removed id.
 */
package com.privenex.document.function.print;

import android.view.View;

import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

/**
 * Account removal과 관한 listener
 */
final class AccountRemoveClickListener implements View.OnClickListener
{
    final PrintActivity activity;

    AccountRemoveClickListener( PrintActivity printActivity )
    {
        activity = printActivity;
    }

    @Override
    public void onClick( View view )
    {
        String accountId;
        int id = view.getId();
        // Id 148 only closes the menu. Ids past both account ranges fall through to the dismiss
        // below and change nothing.
        if ( id == 148 )
            activity.dismissMenu();
        else if ( id < activity.accountManager.getAccountsByType( "com.google" ).length )
            ToastHelper.instance.showCenteredMessage( activity, StringIds.google_account_remove_message );
        else if ( id < activity.accountManager.getAccountsByType( "com.google" ).length + activity.accountCount )
        {
            // Subtracting the Google account count gives the list index. For example, with 2
            // Google accounts, id 3 uses index 1 of both accountTokens and accountIds.
            activity.accountTokens.remove( id - activity.accountManager.getAccountsByType( "com.google" ).length );
            accountId = (String) activity.accountIds.get( id - activity.accountManager.getAccountsByType( "com.google" ).length );
            activity.accountStore.db.delete( "Account", "AccountId=?", new String[] { accountId } );
            ToastHelper.instance.showCenteredText( activity, accountId + StringIds.account_removed_message );
        }
        activity.dismissMenu();
    }
}
