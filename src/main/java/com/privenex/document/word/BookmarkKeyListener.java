/*
 * Swallows the Menu and Search keys while the bookmark delete dialog is shown. Every other key,
 * Back included, returns false and gets the dialog's default handling.
 */
package com.privenex.document.word;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BookmarkKeyListener
    implements DialogInterface.OnKeyListener
{
    final BookmarkMessageHandler owner;
    
    BookmarkKeyListener(BookmarkMessageHandler handler)
    {
        owner = handler;
    }
    
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        boolean consumed = false;
        switch(keyCode)
        {
        default:
            consumed = false;
            break;

        case KeyEvent.KEYCODE_MENU:
        case KeyEvent.KEYCODE_SEARCH:
            consumed = true;
        }
        return consumed;
    }
}
