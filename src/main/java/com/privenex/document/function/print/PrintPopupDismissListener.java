/*
 * When the account popup closes, this clears the selected state that the print menu button was
 * given when the popup opened, and resets the activity's menu-open flag if it is still set.
 */
package com.privenex.document.function.print;

import android.widget.PopupWindow;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

/**
 * Popup dismiss action을 위한 listener
 */
final class PrintPopupDismissListener implements PopupWindow.OnDismissListener
{
    final PrintActivity activity;

    PrintPopupDismissListener( PrintActivity printActivity )
    {
        activity = printActivity;
    }

    @Override
    public void onDismiss()
    {
        activity.findViewById( ViewIds.print_menu_button ).setSelected( false );
        if ( activity.menuOpen )
            activity.resetMenuOpen();
    }
}
