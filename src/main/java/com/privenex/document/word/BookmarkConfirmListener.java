/*
 * OK button of the bookmark delete dialog: passes code 2 and the chosen bookmark's title to
 * IBookmarkEditor, rebuilds the list, then clears saved and dismisses.
 */
package com.privenex.document.word;

import android.content.DialogInterface;

import com.privenex.base.DebugLog;
import com.privenex.common.ListItem;

final class BookmarkConfirmListener
    implements DialogInterface.OnClickListener
{
    final BookmarkMessageHandler owner;
    
    BookmarkConfirmListener(BookmarkMessageHandler handler)
    {
        owner = handler;
    }
    
    public void onClick(DialogInterface dialog, int which)
    {
        (new StringBuilder("messageHandler  BtnPos= ")).append(owner.fragment.count);
        DebugLog.trace();
        // count is the position stored by BookmarkMessageHandler. The list is cleared and refilled
        // from populateBookmarks so the adapter shows the result of the edit.
        if(owner.fragment.bookmarks.get(owner.fragment.count) != null)
        {
            owner.fragment.evInterface.IBookmarkEditor(2, ((ListItem)owner.fragment.bookmarks.get(owner.fragment.count)).getTitle());
            owner.fragment.bookmarks.clear();
            owner.fragment.populateBookmarks();
            owner.fragment.updateEmptyState();
            owner.fragment.adapter.notifyDataSetChanged();
        }
        // saved is cleared on every path, so a later right-button message can open the dialog
        // again.
        owner.fragment.saved = false;
        dialog.dismiss();
    }
}
