/*
 * Routes clicks on the print screen's menu views by view id. Id 148 closes the menu. Id 260 opens
 * the account menu anchored on the print menu button. Any other id is treated as an account row:
 * it starts a PrinterListThread that reports to the activity's listHandler, and the menu is then
 * closed.
 */
package com.privenex.document.function.print;

import android.view.View;

import com.privenex.document.extension.actionbar.ActionBarMenu;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

/**
 * Menu item click event를 위한 listener
 */
final class PrintClickListener implements View.OnClickListener
{
    final PrintActivity activity;

    PrintClickListener( PrintActivity printActivity )
    {
        activity = printActivity;
    }

    @Override
    public void onClick( View view )
    {
        int vId = view.getId();
        if ( vId == 148 )
        {
            activity.dismissMenu();
        }
        else if ( vId == 260 )
        {
            View itemView = activity.findViewById( ViewIds.print_menu_button );
            ActionBarMenu menuType = ActionBarMenu.PRINT_MENU;
            int menuIconId = DrawableIds.print_menu_icon;
            // The anchor button stays selected while the popup is open; the popup dismiss listener
            // clears it. The popup is laid out again only if one exists.
            activity.showAccountMenu( itemView );
            itemView.setSelected( true );
            if ( activity.popupMenu != null )
                activity.popupMenu.layoutItems();
        }
        else
        {
            PrinterListThread printerListThread;
            // Rows below the device Google account count pass vId itself, together with the most
            // recently received accountToken.
            if ( vId < activity.accountManager.getAccountsByType( "com.google" ).length )
            {
                printerListThread = new PrinterListThread( activity.activity, activity.accountManager,
                        activity.googleAccounts, activity.listHandler, activity.accountToken, vId );
                printerListThread.start();
            }
            else if ( vId < activity.accountManager.getAccountsByType( "com.google" ).length + activity.accountCount )
            {
                printerListThread = new PrinterListThread( activity.activity, activity.accountManager, activity.googleAccounts, activity.listHandler,
                        (String)activity.accountTokens.get( vId - activity.accountManager.getAccountsByType( "com.google" ).length ), "AddAccount" );
                printerListThread.start();
            }
            else
            {
                // Any id past both ranges falls back to the first stored token, so accountTokens
                // must not be empty here.
                printerListThread = new PrinterListThread( activity.activity, activity.accountManager, activity.googleAccounts, activity.listHandler,
                        activity.accountTokens.get( 0 ).toString(), "AddAccount" );
                printerListThread.start();
                activity.printerAdapter.notifyDataSetChanged();
            }
            activity.dismissMenu();
        }
    }
}
