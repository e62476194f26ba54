/*
 * Opens a confirmation dialog for deleting a bookmark when a message reports a press on a list
 * row's right button. The bundle carries LIST_RIGHT_BTN and BUTTON_POS. The position is stored in
 * the fragment's count, and the fragment's saved flag stays set while the dialog is up. The four
 * listeners built here reach the fragment through this handler, and the OK, Cancel and cancel
 * listeners all clear saved again.
 */
package com.privenex.document.word;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.privenex.common.ListItem;
import com.privenex.common.dialog.AlertDialogBuilder;
import com.privenex.common.dialog.CustomAlertDialog;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class BookmarkMessageHandler extends Handler
{
    final BookmarkFragment fragment;
    
    BookmarkMessageHandler(BookmarkFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    public void handleMessage(Message message)
    {
        Bundle bundle = message.getData();
        boolean flag = bundle.getBoolean("LIST_RIGHT_BTN", false);
        // saved blocks a second dialog while one is open. Messages without LIST_RIGHT_BTN are
        // ignored.
        if (!fragment.saved && flag)
        {
            fragment.count = bundle.getInt("BUTTON_POS", -1);
            // A missing BUTTON_POS gives -1, which opens nothing and leaves saved false.
            if (fragment.count >= 0)
            {
                fragment.saved = true;
                ListItem listitem = (ListItem) fragment.bookmarks.get(fragment.count);
                String s = String.format(fragment.getResources().getString(StringIds.bookmarkDeleteMessage), new Object[] {
                    listitem.getTitle()
                });
                String s1 = String.format(fragment.getResources().getString(StringIds.bookmarkDeleteQuestion), new Object[] {
                    listitem.getTitle()
                });
                AlertDialog.Builder builder = new AlertDialogBuilder(fragment.getActivity(), CustomAlertDialog.getDefaultThemeId());
                builder.setTitle(StringIds.bookmarkDeleteTitle);
                // The dialog text is the delete message followed directly by the question, with no
                // separator between them.
                builder.setMessage((new StringBuilder(String.valueOf(s))).append(s1).toString());
                builder.setOnKeyListener(new BookmarkKeyListener(this));
                builder.setOnCancelListener(new BookmarkCancelListener(this));
                builder.setPositiveButton(StringIds.ok, new BookmarkConfirmListener(this)).setNegativeButton(StringIds.cancel, new BookmarkNegativeListener(this));
                AlertDialog alertdialog = builder.show();
                // Touches outside the dialog don't close it, so the buttons and Back are the only
                // ways out.
                alertdialog.setCanceledOnTouchOutside(false);
            }
        }
    }
}
