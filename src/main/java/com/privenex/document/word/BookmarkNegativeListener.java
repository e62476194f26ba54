/*
 * Cancel button of the bookmark delete dialog: clears the fragment's saved flag, leaves the
 * bookmarks untouched and dismisses the dialog.
 */
package com.privenex.document.word;

import android.content.DialogInterface;

final class BookmarkNegativeListener
    implements DialogInterface.OnClickListener
{
    final BookmarkMessageHandler owner;
    
    BookmarkNegativeListener(BookmarkMessageHandler handler)
    {
        owner = handler;
    }
    
    public void onClick(DialogInterface dialog, int which)
    {
        owner.fragment.saved = false;
        dialog.dismiss();
    }
}
