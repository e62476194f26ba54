/*
 * When the delete dialog is cancelled, clears the fragment's saved flag so the message handler can
 * open another delete dialog.
 */
package com.privenex.document.word;

import android.content.DialogInterface;

final class BookmarkCancelListener
    implements DialogInterface.OnCancelListener
{
    final BookmarkMessageHandler owner;
    
    BookmarkCancelListener(BookmarkMessageHandler handler)
    {
        owner = handler;
    }
    
    public void onCancel(DialogInterface dialog)
    {
        owner.fragment.saved = false;
    }
}
