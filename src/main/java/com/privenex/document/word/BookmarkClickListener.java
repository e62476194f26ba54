/*
 * Handles clicks in the bookmark fragment. Only the view with the bookmark confirm id reacts: it
 * adds a bookmark through the fragment's static helper while the fragment's saved flag is false,
 * and it writes a debug trace whether or not a bookmark was added.
 */
package com.privenex.document.word;

import android.view.View;

import com.privenex.base.DebugLog;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class BookmarkClickListener implements View.OnClickListener {

    final BookmarkFragment fragment;

    BookmarkClickListener( final BookmarkFragment fragment ) {
        super();
        this.fragment = fragment;
    }


    @Override
    public final void onClick( final View view ) {

        final int action = view.getId();

        if ( action == ViewIds.bookmark_confirm ) {
            if ( fragment.saved == false )
                BookmarkFragment.addBookmark( fragment );

            DebugLog.trace();
        }

    }
}
