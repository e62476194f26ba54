/*
 * On a tap of a bookmark row, hides the keyboard and returns the bookmark's title to the calling
 * activity as an OK result with BOOKMARKMODE 1, then finishes the activity.
 */
package com.privenex.document.word;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.privenex.base.DebugLog;
import com.privenex.common.ListItem;
import com.privenex.office.input.InputMethodHelper;

final class BookmarkItemClickListener
    implements AdapterView.OnItemClickListener
{
    final BookmarkFragment fragment;
    
    BookmarkItemClickListener(BookmarkFragment fragment)
    {
        this.fragment = fragment;
    }
    
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Position 0 does nothing. Positions from 1 map to bookmark i - 1, so a tap at position 3
        // reads the bookmark at index 2.
        if (i > 0)
        {
            InputMethodHelper.hideSoftInput(fragment.getActivity(), fragment.nameEditText.getWindowToken());
            int bookmarkpos = i - 1;
            ListItem listitem = (ListItem)fragment.bookmarks.get(bookmarkpos);
            (new StringBuilder("List Click position  = ")).append(i).append("String = ").append(listitem.getTitle());
            DebugLog.trace();
            Intent intent = fragment.getActivity().getIntent();
            intent.putExtra("BOOKMARKMODE", 1);
            intent.putExtra("BOOKMAKRNAME", listitem.getTitle());
            // -1 is Activity.RESULT_OK. The title travels under the key BOOKMAKRNAME, spelled as
            // shown.
            fragment.getActivity().setResult(-1, intent);
            fragment.getActivity().finish();
        }
    }
}
