/*
 * Routes the two memo close buttons to the memo view call on the fragment's engine interface. Both
 * pass mode 2. The last argument is 0 for memo_close and 1 for the alternate button. Any other
 * view id is ignored.
 */
package com.privenex.document.word;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class MemoClickListener implements View.OnClickListener {

    final WordEditorFragment fragment;

    MemoClickListener( final WordEditorFragment fragment ) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick( final View v ) {
        final int id = v.getId();

        if ( id == ViewIds.memo_close )
            fragment.evInterface.ISetMemoView( 2, 0, 0 );
        else if ( id == ViewIds.memo_close_alt )
            fragment.evInterface.ISetMemoView( 2, 0, 1 );
    }
}
